/*
 * Shows a connection state on a view through its background colour and a pulsing alpha animation.
 * Connecting pulses green and disconnected pulses grey. Connected, error, init and any other state
 * cancel the pulse, restore full opacity and set a steady colour.
 */
package app.bindings

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.graphics.Color
import android.view.View
import app.mqtt.ConnectionState
import kotlin.math.pow
import kotlin.math.sin

class StatusIndicator(private val view: View) {

    /**
     * Repeats a 1.5 s alpha cycle forever. The interpolator shapes the curve, so the 0-to-1 range
     * plays as a pulse rather than a fade-in.
     */
    private val animator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration = 1500
            interpolator = PulseInterpolator()
            repeatCount = ObjectAnimator.INFINITE
        }
    }

    fun updateStatus(status: ConnectionState) {
        when (status) {
            ConnectionState.CONNECTING -> {
                animator.start()
                view.setBackgroundColor(Color.GREEN)
            }
            ConnectionState.CONNECTED -> {
                animator.cancel()
                // Cancelling can leave alpha partway through a pulse, so it is reset to opaque.
                view.alpha = 1f
                view.setBackgroundColor(Color.GREEN)
            }
            ConnectionState.DISCONNECTED -> {
                animator.start()
                view.setBackgroundColor(Color.GRAY)
            }
            ConnectionState.ERROR -> {
                animator.cancel()
                view.alpha = 1f
                view.setBackgroundColor(Color.RED)
            }
            ConnectionState.INIT -> {
                animator.cancel()
                view.alpha = 1f
                view.setBackgroundColor(Color.GRAY)
            }
            else -> {
                animator.cancel()
                view.alpha = 1f
                view.setBackgroundColor(Color.WHITE)
            }
        }
    }

    inner class PulseInterpolator : TimeInterpolator {
        /**
         * Splits the cycle at one third. The first third is a sine rise from 0 to 1, and the rest
         * is a squared sine fall from 1 back to 0. For example, input 0 gives 0, input 1/6 gives
         * 0.5, input 1/3 gives about 1, and input 2/3 gives about 0.25.
         */
        override fun getInterpolation(input: Float): Float {
            val value: Float
            if (input * 6 >= 0 && input * 6 < (1 - (1 - 0.33333334F)) * 6) {
                value = (sin(
                    (3.1416F / (0.33333334F * 6)
                            * (input * 6 - 6 * 0.33333334F / 2 - 0)).toDouble()
                ) * 0.5 + 0.5).toFloat()
            } else if (input * 6 >= (1 - (1 - 0.33333334F)) * 6 && input * 6 < 6) {
                value = (sin(
                    (3.1416F / ((1 - 0.33333334F) * 6)
                            * (input * 6 - (3 - 0.33333334F) * 6 / 2 - 0)).toDouble()
                ) * 0.5 + 0.5).pow(2).toFloat()
            } else {
                // Reached for input 1 and for any input outside [0, 1).
                value = 0f
            }

            return value
        }
    }

}
