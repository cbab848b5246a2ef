/*
 * Callback with onShow and onHide hooks, each given the current BigViweFragment.
 */
package photoview;

import com.ch999.View.photoView.BigViweFragment;

public interface PhotoViewCallback {
    void onShow(BigViweFragment currentFragment);

    void onHide(BigViweFragment currentFragment);
}
