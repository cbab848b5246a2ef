package com.soldalin.menu.activity.visit

import host.onScreen
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import host.textViewOf
import host.waitFor

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.graphics.ColorUtils
import com.ch999.soldalin.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.BackendStandIn
import server.VisitStandIn

/** The visit clue list: tabs counted by status, the pending clues listed with a readable 批量分配, a task-name search narrows them. */
@RunWith(RobolectricTestRunner::class)
class NeoVisitClueManageActivityTest {
    private val server = BackendStandIn.withDemoData()

    @Before
    fun setUp() {
        startManifestProviders()
        val tenant = server.tenants.values.first().id
        VisitStandIn(server).install()
            .addClue(tenant, VisitStandIn.Clue("1", "新机回访", "13800000001", 1))
            .addClue(tenant, VisitStandIn.Clue("2", "以旧换新回访", "13800000002", 1))
            .addClue(tenant, VisitStandIn.Clue("3", "售后回访", "13800000003", 3))
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun listsCluesByStatusAndSearchesThem() {
        val activity = Robolectric.buildActivity(NeoVisitClueManageActivity::class.java).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        waitFor { shownTexts(content).takeIf { "以旧换新回访" in it && "待分配(2)" in it } }
        // 批量分配 is white on the fill its normal mode gives it, from the first show
        val allocate = onScreen(activity, textViewOf(content, "批量分配")!!)
        val fill = (allocate.background as GradientDrawable).color!!.defaultColor
        assertTrue(ColorUtils.calculateContrast(allocate.currentTextColor, fill) >= 3.0)

        val search = activity.findViewById<View>(R.id.searchView).findViewById<EditText>(R.id.input)
        search.setText("以旧换新")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val texts = waitFor { shownTexts(content).takeIf { "新机回访" !in it } }
        assertTrue(texts.toString(), "以旧换新回访" in texts && "已回访(1)" in texts)
    }
}
