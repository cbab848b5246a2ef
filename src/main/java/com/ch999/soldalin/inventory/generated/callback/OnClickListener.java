/*
 * Turns a view click into a call on a shared Listener, passing the sourceId fixed at construction
 * so one listener can tell which bound view fired.
 */
package com.ch999.soldalin.inventory.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int sourceId;

    public OnClickListener(final Listener listener, final int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(final android.view.View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(final int id, final android.view.View view);
    }
}
