/*
 * Adapts View.OnClickListener so that one shared callback also receives a position fixed when the
 * listener is constructed.
 */
package clicks;

import android.view.View;

/**
 * 点击事件： 监听器
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int position;

    public interface ClickCallback {
        void onItemClick( int position, View view );
    }

    public final ClickCallback callback;

    public PositionClickListener( ClickCallback callback, int position ) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick( View view ) {
        // Forwards the clicked view together with the stored position. The callback must be
        // non-null, since it is called without a check.
        callback.onItemClick( position, view );
    }
}
