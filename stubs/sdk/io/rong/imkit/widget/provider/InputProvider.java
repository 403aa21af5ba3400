// Stand-in for io.rong.imkit.widget.provider.InputProvider of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

/**
 * An entry of the chat screen's input bar.
 */
public abstract class InputProvider {

    private RongContext context;

    public InputProvider(RongContext context) {
        this.context = context;
    }

    /**
     * An entry of the input bar's extension panel (the "+" panel).
     */
    public static abstract class ExtendProvider extends InputProvider {

        public ExtendProvider(RongContext context) {
            super(context);
        }
    }
}
