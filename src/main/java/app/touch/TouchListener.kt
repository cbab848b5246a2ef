/*
 * Callback that receives a touch event together with the Activity that dispatched it.
 */
package app.touch

import android.app.Activity
import android.view.MotionEvent

interface TouchListener {
    fun onActivityDispatchTouchEvent(activity: Activity, ev: MotionEvent)
}
