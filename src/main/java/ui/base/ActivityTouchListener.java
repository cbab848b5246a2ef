/*
 * Callback that receives each touch event an activity dispatches, together with that activity.
 */
package ui.base;

import android.app.Activity;
import android.view.MotionEvent;

public interface ActivityTouchListener {
    void onActivityDispatchTouchEvent(Activity activity, MotionEvent ev);
}
