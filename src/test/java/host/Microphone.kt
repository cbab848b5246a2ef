package host

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.FileOutputStream
import kotlin.concurrent.thread

/**
 * The microphone behind MediaRecorder (Robolectric's recorder writes no file): while it records an AMR file (the
 * chat's hold-to-talk asks AMR-NB), it reads the host's microphone ([silentMicrophone], through AudioRecord) 20 ms at
 * a time, at most as fast as a real one, and writes one frame a 20 ms after the format's header. The host has no
 * speech codec: each frame is a NO_DATA frame, AMR's frame where no speech is sent, so the file is a well-formed AMR
 * file as long as the recording. Other formats keep Robolectric's recorder. Registered in robolectric.properties.
 */
@Implements(MediaRecorder::class)
class ShadowMicrophoneRecorder : ShadowMediaRecorder() {
    @Volatile private var recording: Thread? = null

    @Implementation
    override fun start() {
        super.start()
        val header = mapOf(MediaRecorder.OutputFormat.AMR_NB to "#!AMR\n", MediaRecorder.OutputFormat.AMR_WB to "#!AMR-WB\n")[outputFormat]
        val path = outputPath
        if (header == null || path == null) return
        val out = FileOutputStream(path).apply { write(header.toByteArray()) }
        val microphone = AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 640)
        microphone.startRecording()
        // The thread runs while it is the recording one, so it is made that before it starts.
        recording = thread(start = false, isDaemon = true, name = "host-microphone-recorder") {
            val samples = ByteArray(640) // 20 ms at 16 kHz, 16 bit mono
            val started = System.nanoTime()
            var frames = 0L
            while (recording === Thread.currentThread() && microphone.read(samples, 0, samples.size) > 0) {
                out.write(0x7C)
                frames++
                Thread.sleep(maxOf(0L, frames * 20 - (System.nanoTime() - started) / 1_000_000))
            }
            microphone.stop()
            microphone.release()
            out.close()
        }
        recording?.start()
    }

    /** Ends the recording thread, which closes the file. */
    private fun finish() = recording?.let { recording = null; it.join() }

    @Implementation
    override fun stop() {
        finish()
        super.stop()
    }

    @Implementation
    override fun reset() {
        finish()
        super.reset()
    }

    @Implementation
    override fun release() {
        finish()
        super.release()
    }
}
