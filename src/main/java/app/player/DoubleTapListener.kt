/*
 * Gesture listener that forwards each double tap to the player's touchDoubleUp and then returns
 * the default result.
 */
package app.player

import android.view.GestureDetector
import android.view.MotionEvent
import com.ch999.player.widget.JiujiStandardVideoPlayer

class DoubleTapListener(private val player: JiujiStandardVideoPlayer) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        player.touchDoubleUp(e)
        return super.onDoubleTap(e)
    }
}
