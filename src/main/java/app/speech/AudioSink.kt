package app.speech

/**
 * 音频输出接口
 */
interface AudioSink {
    fun start()
    fun write(data: ByteArray)
    fun finish()
    fun stop()
    /**
     * Takes a flag, so one call both pauses and resumes.
     */
    fun setPaused(paused: Boolean)
    /** Frees the audio output; a later write opens a new one. */
    fun release()
}
