package app.speech

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack

/**
 * Plays 16-bit mono PCM as it is written. The callback hears onStart when the first chunk of a
 * run is played and onComplete when the run is finished (or stopped).
 */
class PcmPlayer(private val callback: SpeechCallback) : AudioSink {
    private var sampleRate = 16000
    private var track: AudioTrack? = null
    private var playing = false

    fun setSampleRate(sampleRate: Int) {
        if (sampleRate == this.sampleRate) return
        this.sampleRate = sampleRate
        track?.let {
            it.release()
            track = null
            if (playing) track().play()
        }
    }

    private fun track(): AudioTrack = track ?: AudioTrack.Builder()
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
        .setAudioFormat(
            AudioFormat.Builder().setSampleRate(sampleRate)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()
        )
        .setBufferSizeInBytes(
            AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
                .coerceAtLeast(4096)
        )
        .build().also { track = it }

    override fun start() {
        track().play()
    }

    override fun write(data: ByteArray) {
        if (!playing) {
            playing = true
            start()
            callback.onStart()
        }
        track().write(data, 0, data.size)
    }

    /** Ends the current run: the next write starts a new one. */
    override fun finish() {
        if (playing) {
            playing = false
            callback.onComplete()
        }
    }

    override fun stop() {
        track?.run {
            pause()
            flush()
        }
        finish()
    }

    override fun release() {
        track?.release()
        track = null
    }

    override fun setPaused(paused: Boolean) {
        if (paused) {
            track?.pause()
            finish()
        } else {
            track?.play()
        }
    }
}
