package host

import android.hardware.camera2.CameraMetadata
import android.media.MediaCodec
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.view.Surface
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Device stand-in (the host has no camera, microphone, hardware encoder or storage figures): a front and a back
 * camera ([installHostCamera]), a silent microphone ([silentMicrophone]), an avc encoder that [ShadowSurfaceEncoder] runs and free storage for
 * the Recorder's check. CameraX itself stays real.
 */
fun installCameraDevice() {
    installHostCamera(RuntimeEnvironment.getApplication(), CameraMetadata.LENS_FACING_FRONT)
    installHostCamera(RuntimeEnvironment.getApplication(), CameraMetadata.LENS_FACING_BACK)
    silentMicrophone()
    val avc = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080)).setIsEncoder(true)
        .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatSurface))
        .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileBaseline; level = CodecProfileLevel.AVCLevel41 }))
        .build()
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.avc.encoder").setIsEncoder(true).setCapabilities(avc).build())
    ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(65536, 65536) { input, output -> output.put(input) })
    // free storage, which the Recorder checks before it writes (1 GB in 4 kB blocks)
    ShadowStatFs.registerStats("/", 262144, 262144, 262144)
}

/** The microphone: silence, as fast as a real one gives it (16 kHz mono, 16 bit = 32 bytes a millisecond). */
fun silentMicrophone() = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
    override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
        Thread.sleep(sizeInBytes / 32L)
        return sizeInBytes
    }
})

/**
 * The hardware encoder behind an input surface (other codecs keep Robolectric's): while started it
 * hands out a plain frame of bytes per tick at the configured frame rate, stamped in uptime
 * (System.nanoTime, the clock CameraX's encoder reads), the first and any asked-for one a key
 * frame; signalEndOfInputStream ends it with an end-of-stream buffer. Robolectric's MediaMuxer
 * writes the frames' bytes to the file. Registered in robolectric.properties.
 */
@Implements(MediaCodec::class)
class ShadowSurfaceEncoder : ShadowMediaCodec() {
    private val free = LinkedBlockingQueue<Int>()
    @Volatile private var ticker: Thread? = null
    @Volatile private var ending = false
    @Volatile private var keyFrame = true
    private var surfaceInput = false

    @Implementation
    protected fun native_setInputSurface(surface: Surface) {
        surfaceInput = true
    }

    @Implementation
    protected fun setParameters(keys: Array<String>, values: Array<Any>) {
        if (MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME in keys) keyFrame = true
    }

    @Implementation
    protected fun signalEndOfInputStream() {
        ending = true
    }

    @Implementation
    override fun native_start() {
        super.native_start()
        if (!surfaceInput) return
        free.clear()
        free.add(0) // the input buffer the codec offered on start
        ending = false
        keyFrame = true
        val frameMs = 1000L / (getInputFormat().takeIf { it.containsKey(MediaFormat.KEY_FRAME_RATE) }?.getInteger(MediaFormat.KEY_FRAME_RATE) ?: 30)
        var lastUs = 0L
        // The thread runs while it is the ticker, so it is made the ticker before it starts.
        ticker = thread(start = false, isDaemon = true, name = "host-video-encoder") {
            while (ticker === Thread.currentThread()) {
                val index = free.poll(frameMs, TimeUnit.MILLISECONDS) ?: continue
                if (!ending) Thread.sleep(frameMs)
                lastUs = maxOf(System.nanoTime() / 1000, lastUs + 1)
                val flags = if (ending) MediaCodec.BUFFER_FLAG_END_OF_STREAM else if (keyFrame) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                val frame = if (ending) ByteArray(0) else ByteArray(1024) { it.toByte() }
                synchronized(this) {
                    getBuffer(true, index).apply { clear(); put(frame) }
                    native_queueInputBuffer(index, 0, frame.size, lastUs, flags)
                }
                keyFrame = false
                if (ending) ticker = null
            }
        }
        ticker?.start()
    }

    @Implementation
    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        synchronized(this) { super.releaseOutputBuffer(index, render) }
        if (ticker != null) free.add(index)
    }

    @Implementation
    override fun native_flush() {
        ticker = null
        super.native_flush()
    }

    @Implementation
    protected fun native_stop() { ticker = null }

    @Implementation
    protected fun native_release() { ticker = null }

    companion object {
        // The codec's input surface has a buffer queue behind it: one of a [queuedSurface] is moved over (as
        // Surface.transferFrom does), so the camera's session takes it in native graphics too.
        @JvmStatic
        @Implementation
        fun native_createPersistentInputSurface(): Surface {
            val surface = ReflectionHelpers.callConstructor(Class.forName("android.media.MediaCodec\$PersistentSurface").asSubclass(Surface::class.java))
            val queue = queuedSurface(16, 16)
            val pointer = ReflectionHelpers.getField<Long>(queue, "mNativeObject")
            ReflectionHelpers.callInstanceMethod<Any?>(queue, "setNativeObjectLocked", ClassParameter.from(java.lang.Long.TYPE, 0L))
            ReflectionHelpers.callInstanceMethod<Any?>(surface, "setNativeObjectLocked", ClassParameter.from(java.lang.Long.TYPE, pointer))
            return surface
        }
    }
}
