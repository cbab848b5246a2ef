package app.orderrecord

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.bus.MainThreadBus
import app.media.AISalesAssistantDependencyImpl
import app.sales.assistant.AiSalesAssistant
import app.bus.Message2
import com.ch999.sales.ai.common.service.MicrophoneForegroundService
import com.ch999.soldalin.R
import com.ch999.upload.library.FileUploader
import com.squareup.otto.Subscribe
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import server.BackendStandIn
import server.InspectionStandIn

/**
 * Recording the sales conversation for an order, as a web page asks for it through the bridge
 * (RecordBridge -> EventTracker -> OrderRecordController in the microphone foreground service):
 * started, then stopped, the recording is uploaded and submitted for the order and the page hears
 * of each step.
 */
@RunWith(RobolectricTestRunner::class)
class OrderRecordTest {
    private val server = BackendStandIn.withDemoData()
    private lateinit var standIn: InspectionStandIn
    private val events = mutableMapOf<String, String>()
    @Volatile private var micReads = 0
    private val listener = object {
        @Subscribe
        fun onEvent(message: Message2) {
            if (message.code == 40004) events[message.tag.toString()] = message.payload.toString()
        }
    }

    @Before
    fun start() {
        startManifestProviders()
        standIn = InspectionStandIn(server).install()
        startTenantBackend(server)
        FileUploader.setBaseUrl(server.baseUrl)
        // The microphone: silence, as fast as a real one gives it (16 kHz mono, 16 bit = 32 bytes a millisecond).
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                micReads++
                Thread.sleep(sizeInBytes / 32L)
                return sizeInBytes
            }
        })
        // As app.init.AppInitializer sets it: the foreground-service helpers log through it.
        AiSalesAssistant.dependency = AISalesAssistantDependencyImpl()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The system's part of bindService: the service is created and hands over its binder.
        val service = Robolectric.buildService(MicrophoneForegroundService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MicrophoneForegroundService::class.java), service.onBind(Intent())
        )
        MainThreadBus.getInstance().register(listener)
    }

    @After
    fun tearDown() {
        MainThreadBus.getInstance().unregister(listener)
        ShadowAudioRecord.clearSource()
        server.shutdown()
    }

    @Test
    fun startedThenStoppedRecordingIsSubmittedForTheOrder() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val bridge = RecordBridge(controller.setup().get())
        val json = """{"orderId":"A100","orderType":"sale","callback":"onRecord","timeoutMinutes":30}"""

        bridge.appStartOrderRecord(json)
        val started = waitFor { events["onRecord"] }
        assertTrue(started, started.contains("\"success\":true"))
        assertEquals(2, EventTracker.currentRecordParam?.recorder?.status)
        // Some sound is recorded before the stop: the recorder asks the microphone again once its first
        // 40 ms went to the encoder (a stop before that leaves an empty file, which the app refuses).
        waitFor { (micReads >= 2).takeIf { it } }

        events.clear()
        bridge.appStopOrderRecord(json)
        val stopped = waitFor { events["onRecord"] }
        assertTrue(stopped, stopped.contains("\"success\":true"))
        val submitted = standIn.recordings.single()
        assertEquals("A100", submitted.orderId)
        assertTrue(submitted.recordingUrl!!.startsWith(server.baseUrl))
        assertNull(EventTracker.currentRecordParam)
    }
}
