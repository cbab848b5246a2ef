package host

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PixelFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.impl.CameraCaptureSessionImpl
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.util.Size
import androidx.camera.lifecycle.ProcessCameraProvider
import android.view.Surface
import android.view.SurfaceView
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.TotalCaptureResultBuilder
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/**
 * The host's still camera: a plain device stand-in (no sensor, no picture). installHostCamera puts a
 * camera of the given facing into Robolectric's CameraManager; CameraX (served, real) opens it.
 * A still capture request sent through the capture session gets a solid-colour JPEG of the size of
 * each ImageReader it targets, with a capture timestamp that the capture result carries as well, so
 * CameraX matches picture and result as on a device; a SurfaceView gets its surface. The shadows are registered in
 * robolectric.properties.
 */
fun installHostCamera(context: Context, facing: Int) {
    // CameraX lists the cameras once per process: an earlier test's provider is shut down first.
    ProcessCameraProvider.shutdown().let { done -> repeat(100) { if (!done.isDone) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } } }
    val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
    shadowOf(characteristics).apply {
        set(CameraCharacteristics.LENS_FACING, facing)
        set(CameraCharacteristics.SENSOR_ORIENTATION, if (facing == CameraMetadata.LENS_FACING_FRONT) 270 else 90)
        set(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE, CameraMetadata.SENSOR_INFO_TIMESTAMP_SOURCE_UNKNOWN /* uptime, the encoder's clock */)
        set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
            for (size in listOf(Size(320, 240), Size(640, 480), Size(720, 480), Size(1280, 720), Size(1920, 1080)))
                for (format in listOf(ImageFormat.PRIVATE, ImageFormat.YUV_420_888, BLOB)) addOutputSize(format, size)
        }.build())
    }
    val cameras = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    shadowOf(cameras).addCamera(if (facing == CameraMetadata.LENS_FACING_FRONT) "1" else "0", characteristics)
    // and the device declares it, as a phone with that camera does
    shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
    shadowOf(context.packageManager).setSystemFeature(if (facing == CameraMetadata.LENS_FACING_FRONT) PackageManager.FEATURE_CAMERA_FRONT else PackageManager.FEATURE_CAMERA, true)
}

/** The framework's internal code for JPEG in the stream configuration map. */
private const val BLOB = 0x21

/** The capture session: a request that targets an ImageReader gets a picture and a capture result. */
@Implements(value = CameraCaptureSessionImpl::class, isInAndroidSdk = false)
class ShadowStillCaptureSession : ShadowCameraCaptureSessionImpl() {
    @RealObject private lateinit var session: CameraCaptureSessionImpl

    // A repeating request gets one result, which is what CameraX waits for after it changes the
    // session's settings; a still request gets its pictures as well.
    @Implementation
    override fun setRepeatingRequest(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?) =
        capture(request, callback, handler)

    @Implementation
    override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback?) =
        captureBurstRequests(listOf(request), executor, callback)

    @Implementation
    override fun capture(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?) =
        (handler ?: Handler(Looper.getMainLooper())).let { h -> captureBurstRequests(listOf(request), { h.post(it) }, callback) }

    @Implementation
    override fun captureSingleRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback?) =
        captureBurstRequests(listOf(request), executor, callback)

    @Implementation
    override fun close() = super.close()

    @Implementation
    protected fun captureBurstRequests(requests: List<CaptureRequest>, executor: Executor, callback: CameraCaptureSession.CaptureCallback?): Int {
        requests.forEach { request ->
            val timestamps = request.targets.mapNotNull { target ->
                // legacy graphics: the reader's fake surface; native graphics: the surface's shadow knows its reader
                val reader = runCatching { ReflectionHelpers.getField<ImageReader>(ReflectionHelpers.getField<Any>(target, "this$0"), "imageReader") }.getOrNull()
                    ?: runCatching { ReflectionHelpers.getField<AtomicReference<ImageReader>>(Shadow.extract<Any>(target), "containerImageReader").get() }.getOrNull()
                reader?.takeIf { it.imageFormat == ImageFormat.JPEG }?.let { post(it) }
            }
            val timestamp = timestamps.firstOrNull() ?: System.nanoTime()
            val result = TotalCaptureResultBuilder.newBuilder().set(CaptureResult.SENSOR_TIMESTAMP, timestamp).build()
                .also { ReflectionHelpers.setField(CaptureResult::class.java, it, "mRequest", request) }
            if (callback != null) executor.execute {
                callback.onCaptureStarted(session, request, timestamp, timestamp)
                callback.onCaptureCompleted(session, request, result)
            }
        }
        return 1
    }

    /** Puts a solid-colour JPEG of the reader's size into it; answers the picture's timestamp, which its image carries. */
    private fun post(reader: ImageReader): Long {
        val bitmap = Bitmap.createBitmap(reader.width, reader.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(0x40, 0x70, 0xA0)) }
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val timestamp = System.nanoTime()
        synchronized(pictures) { pictures.getOrPut(reader) { ArrayDeque() }.add(timestamp to jpeg) }
        val surface = reader.surface
        surface.unlockCanvasAndPost(surface.lockCanvas(null))
        return timestamp
    }

    companion object {
        internal val pictures = java.util.WeakHashMap<ImageReader, ArrayDeque<Pair<Long, ByteArray>>>()
    }
}

/** An acquired image of an ImageReader: its one plane holds the JPEG posted for it. */
@Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
class ShadowStillImage : ShadowImageReader.ShadowSurfaceImage() {
    @RealObject private lateinit var surfaceImage: Any
    private var planes: Array<Image.Plane>? = null

    // The picture posted for this image, taken in order when the image is first read.
    private val picture by lazy {
        val reader = ReflectionHelpers.getField<ImageReader>(surfaceImage, "this$0")
        synchronized(ShadowStillCaptureSession.pictures) { ShadowStillCaptureSession.pictures[reader]?.removeFirstOrNull() } ?: (0L to ByteArray(0))
    }

    @Implementation
    override fun getWidth() = super.getWidth()

    @Implementation
    override fun getHeight() = super.getHeight()

    @Implementation
    override fun getFormat() = super.getFormat()

    @Implementation
    protected fun getTimestamp() = picture.first

    @Implementation
    protected fun getPlanes(): Array<Image.Plane> = planes ?: run {
        arrayOf<Image.Plane>(object : Image.Plane() {
            private val buffer = ByteBuffer.wrap(picture.second)
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = buffer
        }).also { planes = it }
    }
}

/**
 * The window's part for a SurfaceView (on a device the compositor makes its surface; Robolectric's
 * holder has none): a size asked for with setFixedSize gets a [queuedSurface] of that size, so a CameraX
 * preview can open its capture session.
 */
@Implements(SurfaceView::class)
class ShadowComposedSurfaceView : ShadowSurfaceView() {
    private val holder = object : ShadowSurfaceView.FakeSurfaceHolder() {
        private var surface: Surface? = null
        override fun getSurface() = surface

        override fun setFixedSize(width: Int, height: Int) {
            Handler(Looper.getMainLooper()).post {
                val created = surface == null
                if (created) surface = queuedSurface(width, height)
                if (created) callbacks.toList().forEach { it.surfaceCreated(this) }
                emitSurfaceChanged(requestedFormat, width, height)
            }
        }
    }

    // The base shadow's getHolder hands out this holder (no override, so VideoView keeps its own shadow).
    init {
        ShadowSurfaceView::class.java.getDeclaredField("fakeSurfaceHolder").apply { isAccessible = true }.set(this, holder)
    }
}

/** A surface with a buffer queue behind it, an ImageReader's, valid in either graphics mode (in native graphics a SurfaceTexture's has none). */
internal fun queuedSurface(width: Int, height: Int): Surface = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2).surface

/**
 * The JPEG format's buffer format, as a device's framework maps it (HAL BLOB; Robolectric keeps 0x100), so
 * a JPEG ImageReader in native graphics takes the stand-in's picture, which a canvas posts in an RGBA buffer.
 */
@Implements(className = "android.media.PublicFormatUtils", minSdk = 33, isInAndroidSdk = false)
class ShadowJpegFormat {
    companion object {
        @JvmStatic
        @Implementation
        fun getHalFormat(format: Int) = if (format == ImageFormat.JPEG) BLOB else format

        @JvmStatic
        @Implementation
        fun getPublicFormat(halFormat: Int, dataspace: Int) = if (halFormat == BLOB) ImageFormat.JPEG else halFormat

        @JvmStatic
        @Implementation
        fun getHalDataspace(format: Int) = 0
    }
}
