package com.ch999.soldalin.dependency.salesassistant

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.media.AudioTrack
import org.robolectric.shadows.ShadowAudioTrack
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.assistant.AssistantActions
import app.sales.assistant.ResourceIds
import app.speech.SpeechConfig
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.sales.ai.qa.view.helper.cosyvoice.AliCosyVoiceTextSpeaker
import com.ch999.sales.ai.common.service.MicrophoneForegroundService
import dashscope.DashScopeConfig
import host.idleUntil
import host.clickText
import host.shownTexts
import host.waitFor
import host.silentMicrophone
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
import server.AssistantStandIn
import server.BackendStandIn
import server.SpeechStandIn

/** A Q&A drill, tapped in the assistant home's list, opens with its start panel and hands the drill's speech key to recognition and synthesis. */
@RunWith(RobolectricTestRunner::class)
class AISalesAssistantQaActivityTest {

    private lateinit var server: BackendStandIn
    private lateinit var assistant: AssistantStandIn
    private val speech = SpeechStandIn().start()

    @Before
    fun setUp() {
        server = BackendStandIn.withDemoData()
        assistant = startAssistantBackend(server)
        connectSpeech(speech, server)
    }

    @After
    fun tearDown() {
        disconnectSpeech(speech)
        server.shutdown()
    }

    @Test
    fun opensTheDrillReadyToAnswer() {
        // from the workbench's assistant home: the Q&A tab lists the drill, which opens its page
        val intent = openFromAssistantHome("即问即答", "手机以旧换新话术")
        assertEquals(AISalesAssistantQaActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(AISalesAssistantQaActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        idleUntil { "开始答题" in shownTexts(root) }
        assertTrue(shownTexts(root).toString(), "开始答题" in shownTexts(root))
        assertEquals("demo-speech-key", DashScopeConfig.apiKey)
        assertEquals("demo-speech-key", SpeechConfig.apiKey)
    }

    /** A text read out reports that reading started, then that it ended. */
    @Test
    fun readingReportsItsStartThenItsEnd() {
        SpeechConfig.apiKey = "demo-speech-key"
        val events = java.util.Collections.synchronizedList(mutableListOf<String>())
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AliCosyVoiceTextSpeaker(owner, object : AssistantActions {
            override fun onReset() { events += "start" }
            override fun onStop2() { events += "end" }
            override fun onUpdate(error: String) { events += error }
        }).startSpeak("你好")
        idleUntil { events.size >= 2 }
        assertEquals(listOf("start", "end"), events.toList())
    }

    /** A page left after a text was read out frees the audio track it was read on. */
    @Test
    fun leavingThePageReleasesTheAudioTrack() {
        SpeechConfig.apiKey = "demo-speech-key"
        val tracks = java.util.Collections.synchronizedList(mutableListOf<AudioTrack>())
        ShadowAudioTrack.addAudioDataListener { track, _, _ -> tracks += track }
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        var ended = false
        AliCosyVoiceTextSpeaker(page.get(), object : AssistantActions {
            override fun onReset() {}
            override fun onStop2() { ended = true }
            override fun onUpdate(error: String) {}
        }).startSpeak("你好")
        idleUntil { ended }
        page.destroy()
        assertEquals(AudioTrack.STATE_UNINITIALIZED, tracks.last().state)
    }

    /** Each question is read out, answered by voice and sent; the stand-in scores the recognised text and the last answer opens the result. */
    @Test
    fun aDrillAnsweredByVoiceIsScored() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        silentMicrophone()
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
