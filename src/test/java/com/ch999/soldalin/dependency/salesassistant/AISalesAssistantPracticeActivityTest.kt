package com.ch999.soldalin.dependency.salesassistant

import android.content.Intent
import app.media.AISalesAssistantDependencyImpl
import app.sales.assistant.AiSalesAssistant
import app.speech.SpeechConfig
import dashscope.DashScopeConfig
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
import server.AssistantStandIn
import server.BackendStandIn

/** A role-play practice opened with its id (the route's extra) shows the practice's start panel and hands its speech key to recognition and synthesis. */
@RunWith(RobolectricTestRunner::class)
class AISalesAssistantPracticeActivityTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        AssistantStandIn.withDemoData(server)
        startTenantBackend(server)
        // as app.init.AppInitializer hands it in
        AiSalesAssistant.dependency = AISalesAssistantDependencyImpl()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun opensThePractiseRolePlayReadyToStart() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AISalesAssistantPracticeActivity::class.java).putExtra("id", "p1")
        val activity = Robolectric.buildActivity(AISalesAssistantPracticeActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitFor { shownTexts(root).takeIf { "开始演练" in it } }
        assertTrue(shownTexts(root).toString(), "开始演练" in shownTexts(root))
        assertEquals("demo-speech-key", DashScopeConfig.apiKey)
        assertEquals("demo-speech-key", SpeechConfig.apiKey)
    }
}
