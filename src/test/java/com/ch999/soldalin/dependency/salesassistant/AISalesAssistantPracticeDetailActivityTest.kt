package com.ch999.soldalin.dependency.salesassistant

import android.content.Intent
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.markdown.MarkdownDependencyImpl
import app.route.SalesAssistantRoutes
import com.ch999.player.widget.JiujiDetailVideoPlayer
import host.shownTexts
import host.waitFor
import io.noties.markwon.core.spans.LinkSpan
import markdown.MarkdownHost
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
import org.robolectric.annotation.Config
import server.AssistantStandIn
import server.BackendStandIn

/** A practised role-play's detail shows the AI review rendered from markdown: text, table and the recorded video. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // tall enough that the review's rows (text, table, video) are all laid out
class AISalesAssistantPracticeDetailActivityTest {

    private lateinit var server: BackendStandIn
    private lateinit var assistant: AssistantStandIn

    @Before
    fun setUp() {
        server = BackendStandIn.withDemoData()
        assistant = startAssistantBackend(server)
        assistant.practices.getValue("p1").videoFid = "v1"
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsTheReviewRenderedFromMarkdown() {
        assistant.practices.getValue("p1").answers += "欢迎光临，想看哪款？"
        val intent = Intent(RuntimeEnvironment.getApplication(), AISalesAssistantPracticeDetailActivity::class.java).putExtra("id", "p1")
        val root = Robolectric.buildActivity(AISalesAssistantPracticeDetailActivity::class.java, intent).setup().get().window.decorView
        val texts = waitFor { shownTexts(root).takeIf { "欢迎光临，想看哪款？" in it } }
        assertTrue(texts.toString(), "进店顾客开场：共回答 1 句" in texts && "你好，我随便看看。" in texts)
        waitFor { players(root).firstOrNull() }
    }

    /** The app's markdown delegate, as app.init.AppInitializer sets it: a tapped link in the review opens through the app's router. */
    @Test
    fun aLinkInTheReviewOpensThroughTheAppsRouter() {
        SalesAssistantRoutes.register() // the web page route, as the start registers it
        MarkdownHost.setDelegate(MarkdownDependencyImpl())
        assistant.practices.getValue("p1").answers += "您好，先看看[以旧换新](https://m.example.com/trade-in)吧"
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, AISalesAssistantPracticeDetailActivity::class.java).putExtra("id", "p1")
        val root = Robolectric.buildActivity(AISalesAssistantPracticeDetailActivity::class.java, intent).setup().get().window.decorView
        val (cell, link) = waitFor { links(root).firstOrNull() }
        assertEquals("https://m.example.com/trade-in", link.link)

        link.onClick(cell)

        assertEquals("https://m.example.com/trade-in", shadowOf(app).nextStartedActivity.getStringExtra("url"))
    }

    private fun links(view: View): List<Pair<TextView, LinkSpan>> = when (view) {
        is TextView -> (view.text as? Spanned)?.let { it.getSpans(0, it.length, LinkSpan::class.java).map { span -> view to span } }.orEmpty()
        is ViewGroup -> (0 until view.childCount).flatMap { links(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun players(view: View): List<View> = when (view) {
        is JiujiDetailVideoPlayer -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { players(view.getChildAt(it)) }
        else -> emptyList()
    }
}
