package picker

import android.app.Activity
import android.media.AudioManager
import android.media.ToneGenerator
import android.view.WindowManager

/** Keeps a scan screen awake while it is in front and beeps when a code was read. */
class CameraHelper(private val activity: Activity) {
    private var tone: ToneGenerator? = null

    fun resume() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun pause() {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun onScanned() {
        try {
            if (tone == null) tone = ToneGenerator(AudioManager.STREAM_MUSIC, 80)
            tone?.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
        } catch (e: RuntimeException) {
            // No audio output: the scan goes on without the beep.
        }
    }

    fun release() {
        pause()
        tone?.release()
        tone = null
    }
}
