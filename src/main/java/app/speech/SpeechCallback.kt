/*
 * Callback for speech playback: start, completion and text events.
 */
package app.speech

/**
 * 语音播放回调
 */
interface SpeechCallback {
    fun onStart()
    fun onComplete()
    fun onText(text: String)
}
