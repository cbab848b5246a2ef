package com.ch999.soldalin.dependency.salesassistant

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.media.AISalesAssistantDependencyImpl
import app.sales.assistant.AiSalesAssistant
import com.ch999.player.widget.JiujiDetailVideoPlayer
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AssistantStandIn
import server.BackendStandIn

/** A practised role-play's detail shows the AI review rendered from markdown: text, table and the recorded video. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // tall enough that the review's rows (text, table, video) are all laid out
class AISalesAssistantPracticeDetailActivityTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        AssistantStandIn.withDemoData(server).practices.getValue("p1").apply {
            answers += "欢迎光临，想看哪款？"
            videoFid = "v1"
        }
        startTenantBackend(server)
        // as app.init.AppInitializer hands it in
        AiSalesAssistant.dependency = AISalesAssistantDependencyImpl()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsTheReviewRenderedFromMarkdown() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AISalesAssistantPracticeDetailActivity::class.java).putExtra("id", "p1")
        val root = Robolectric.buildActivity(AISalesAssistantPracticeDetailActivity::class.java, intent).setup().get().window.decorView
        val texts = waitFor { shownTexts(root).takeIf { "欢迎光临，想看哪款？" in it } }
        assertTrue(texts.toString(), "进店顾客开场：共回答 1 句" in texts && "你好，我随便看看。" in texts)
        waitFor { players(root).firstOrNull() }
    }

    private fun players(view: View): List<View> = when (view) {
        is JiujiDetailVideoPlayer -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { players(view.getChildAt(it)) }
        else -> emptyList()
    }
}
