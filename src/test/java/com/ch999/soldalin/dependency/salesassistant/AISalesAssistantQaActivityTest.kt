package com.ch999.soldalin.dependency.salesassistant

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.media.AISalesAssistantDependencyImpl
import app.sales.assistant.AiSalesAssistant
import app.sales.assistant.ResourceIds
import app.speech.SpeechConfig
import com.alibaba.idst.nui.NativeNui
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.sales.ai.common.service.MicrophoneForegroundService
import com.ch999.upload.library.FileUploader
import dashscope.DashScopeConfig
import host.clickText
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import server.AssistantStandIn
import server.BackendStandIn
import server.SpeechStandIn

/** A Q&A drill opens with its start panel and hands the drill's speech key to recognition and synthesis. */
@RunWith(RobolectricTestRunner::class)
class AISalesAssistantQaActivityTest {

    private lateinit var server: BackendStandIn
    private lateinit var assistant: AssistantStandIn
    private val speech = SpeechStandIn().start()

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        assistant = AssistantStandIn.withDemoData(server)
        startTenantBackend(server)
        FileUploader.setBaseUrl(server.baseUrl)
        NativeNui.endpoint = speech.url
        // as app.init.AppInitializer hands it in
        AiSalesAssistant.dependency = AISalesAssistantDependencyImpl()
    }

    @After
    fun tearDown() {
        NativeNui.endpoint = null
        ShadowAudioRecord.clearSource()
        speech.shutdown()
        server.shutdown()
    }

    @Test
    fun opensTheDrillReadyToAnswer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AISalesAssistantQaActivity::class.java).putExtra("id", "d1")
        val activity = Robolectric.buildActivity(AISalesAssistantQaActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val end = System.currentTimeMillis() + 10_000
        while ("开始答题" !in shownTexts(root) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(shownTexts(root).toString(), "开始答题" in shownTexts(root))
        assertEquals("demo-speech-key", DashScopeConfig.apiKey)
        assertEquals("demo-speech-key", SpeechConfig.apiKey)
    }

    /** Each question is read out, answered by voice and sent; the stand-in scores the recognised text and the last answer opens the result. */
    @Test
    fun aDrillAnsweredByVoiceIsScored() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The microphone: silence, as fast as a real one gives it (16 kHz mono, 16 bit = 32 bytes a millisecond).
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInBytes / 32L)
                return sizeInBytes
            }
        })
        // The system's part of bindService: the service is created and hands over its binder.
        val service = Robolectric.buildService(MicrophoneForegroundService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MicrophoneForegroundService::class.java), service.onBind(Intent()))
        val intent = Intent(app, AISalesAssistantQaActivity::class.java).putExtra("id", "d1")
        val root = Robolectric.buildActivity(AISalesAssistantQaActivity::class.java, intent).setup().get().window.decorView
        waitFor { true.takeIf { clickText(root, "开始答题") } }

        val questions = assistant.drills.getValue("d1").questions
        for (question in questions) {
            val send = root.findViewById<TextView>(ResourceIds.secondText)
            waitFor { send.takeIf { it.isShown && it.isEnabled } }
            send.performClick()
            waitFor { question.score }
        }

        assertTrue(questions.all { it.answer!!.startsWith("语音") && it.fid != null })
        val result = waitFor { shadowOf(app).nextStartedActivity }
        val page = Robolectric.buildActivity(FragmentHelperActivity::class.java, result).setup().get().window.decorView
        val texts = waitFor { shownTexts(page).takeIf { "不合格" in it } }
        assertTrue(texts.toString(), "得分 ${questions.last().score}" in texts)
    }
}
