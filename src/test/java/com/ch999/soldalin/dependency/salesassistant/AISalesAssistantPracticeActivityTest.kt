package com.ch999.soldalin.dependency.salesassistant

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.sales.assistant.ResourceIds
import app.dialog8.DialogFactory
import app.speech.SpeechConfig
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.sales.ai.common.service.CameraAndMicrophoneForegroundService
import com.ch999.sales.ai.common.service.CommonForegroundService
import com.ch999.sales.ai.common.service.DataSyncForegroundService
import dashscope.DashScopeConfig
import host.clickText
import host.idleUntil
import host.installCameraDevice
import host.onScreen
import host.shownTexts
import host.textViewOf
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.AssistantStandIn
import server.BackendStandIn
import server.SpeechStandIn

/** A role-play practice, tapped in the assistant home's list, shows the practice's start panel and hands its speech key to recognition and synthesis. */
@RunWith(RobolectricTestRunner::class)
class AISalesAssistantPracticeActivityTest {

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
    fun opensThePractiseRolePlayReadyToStart() {
        // from the workbench's assistant home: the practice tab lists the category's role-play, which opens its page
        val intent = openFromAssistantHome("销售演练", "进店顾客开场")
        assertEquals(AISalesAssistantPracticeActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(AISalesAssistantPracticeActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitFor { shownTexts(root).takeIf { "开始演练" in it } }
        assertTrue(shownTexts(root).toString(), "开始演练" in shownTexts(root))
        assertEquals("demo-speech-key", DashScopeConfig.apiKey)
        assertEquals("demo-speech-key", SpeechConfig.apiKey)
    }

    /**
     * The customer's lines are read out and answered by voice, each answer goes to the AI chat, and
     * the front camera records the practice; ended, the AI's verdict opens and the recorder's video
     * is compressed, uploaded and attached to the practice record (graphics as at the README start). The
     * customer's lines and the answers read as rows beside the floating preview.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    fun aRolePlayAnsweredByVoiceIsJudgedAndItsVideoUploaded() {
        val app = RuntimeEnvironment.getApplication()
        installCameraDevice()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // The system's part of bindService: each service is created and hands over its binder.
        for (type in listOf(CameraAndMicrophoneForegroundService::class.java, DataSyncForegroundService::class.java)) {
            val service: CommonForegroundService = Robolectric.buildService(type).create().get()
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, type), ComponentName(app, type), service.onBind(Intent()))
        }
        val intent = Intent(app, AISalesAssistantPracticeActivity::class.java).putExtra("id", "p1")
        val screen = Robolectric.buildActivity(AISalesAssistantPracticeActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        waitFor { true.takeIf { clickText(root, "开始演练") } }

        val practice = assistant.practices.getValue("p1")
        val send = root.findViewById<TextView>(ResourceIds.secondText)
        waitFor { send.takeIf { it.isShown && it.isEnabled } }
        // the prompt to answer lies over no row, so the customer's first line (the one to answer) reads whole
        onScreen(screen, waitFor { textViewOf(root, "你好，我随便看看。") })
        val prompt = Rect().also { onScreen(screen, waitFor { textViewOf(root, "请作答，我在听") }).getGlobalVisibleRect(it) }
        for (row in root.findViewById<RecyclerView>(ResourceIds.headerRecyclerView).children) {
            val at = Rect().also { row.getGlobalVisibleRect(it) }
            assertFalse("$prompt $at", Rect.intersects(prompt, at))
        }
        // the floating camera preview leaves the answer buttons uncovered
        val preview = Rect().also { root.findViewById<View>(ResourceIds.preview).getGlobalVisibleRect(it) }
        assertFalse(preview.isEmpty || preview.intersect(Rect().also { send.getGlobalVisibleRect(it) }))
        send.performClick()
        waitFor { practice.answers.firstOrNull() }
        waitFor { send.takeIf { it.isShown && it.isEnabled } }
        // the customer's next line and the user's answer, each on screen beside the floating preview
        for (line in listOf("这款手机多少钱？", practice.answers.first())) {
            val row = Rect().also { onScreen(screen, waitFor { textViewOf(root, line) }).getGlobalVisibleRect(it) }
            assertFalse("$line $row $preview", Rect.intersects(preview, row))
        }
        assertTrue(clickText(root, "结束演练"))
        val confirm = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(shownTexts(confirm).toString(), clickText(confirm, DialogFactory.getOkText().toString()))
        // the recording's own end hands the file over: idling keeps the clock still, so the recorder's 3 s fallback can't;
        // the compression gives up 10 s (real time) after the muxer's last sample, then the recording itself is uploaded
        idleUntil(seconds = 60) { practice.videoFid != null }
        val video = server.files.getValue(checkNotNull(practice.videoFid))
        assertTrue(video.name, video.name.matches(Regex("ai_sales_assistant_practice_\\d+\\.mp4")) && video.bytes.isNotEmpty())

        val result = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(2, practice.answers.size)
        assertTrue(practice.answers.all { it.startsWith("语音") })
        val page = Robolectric.buildActivity(FragmentHelperActivity::class.java, result).setup().get().window.decorView
        val texts = waitFor { shownTexts(page).takeIf { "进店顾客开场：共回答 2 句" in it } }
        assertTrue(texts.toString(), "合格" in texts)
    }
}
