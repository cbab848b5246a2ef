package app.callback;

import android.view.View;

/**
 * Data binding's click callback for the user module: forwards each click with the fixed id of the
 * view that fired, so one binding can handle several views.
 */
public final class ClickListener implements View.OnClickListener {
    private final OnClickCallback callback;
    private final int sourceId;

    public ClickListener(OnClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    public interface OnClickCallback {
        void onClick(int sourceId, View view);
    }
}
