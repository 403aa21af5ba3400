// Stand-in for io.rong.imkit.widget.provider.ImageInputProvider of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

/**
 * The extension panel's picture entry: picks images to send.
 */
public class ImageInputProvider extends InputProvider.ExtendProvider {

    public ImageInputProvider(RongContext context) {
        super(context);
    }
}
