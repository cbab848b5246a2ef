package app.assistant

import android.os.CountDownTimer

/**
 * A countdown of totalMillis that reports the time left every intervalMillis and calls onFinish
 * at the end; cancel stops it without onFinish.
 */
class CountdownHelper(
    totalMillis: Long,
    intervalMillis: Long,
    private val onTick: (Long) -> Unit,
    private val onFinish: () -> Unit
) {
    private val timer = object : CountDownTimer(totalMillis, intervalMillis) {
        override fun onTick(millisUntilFinished: Long) = this@CountdownHelper.onTick(millisUntilFinished)

        override fun onFinish() = this@CountdownHelper.onFinish()
    }

    fun start() {
        timer.start()
    }

    fun cancel() {
        timer.cancel()
    }
}
