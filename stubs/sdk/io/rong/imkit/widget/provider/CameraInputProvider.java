// Stand-in for io.rong.imkit.widget.provider.CameraInputProvider of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

/**
 * The extension panel's camera entry: takes a photo to send.
 */
public class CameraInputProvider extends InputProvider.ExtendProvider {

    public CameraInputProvider(RongContext context) {
        super(context);
    }
}
