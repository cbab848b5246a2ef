package com.soldalin.library.detail.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.areaselect.SoldaLinAreaSelect
import app.route.LibraryRouteRegistry
import app.util4.PageRouter
import com.ch999.soldalin.R
import host.clickText
import host.laidOut
import host.signInDemoUser
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import server.LibraryStandIn

/** Q77: an own document's detail: the reader collects it, likes it, comments on it, opens its comment list and approves it; the stand-in keeps each. */
@RunWith(RobolectricTestRunner::class)
class LibraryDetailActivityTest {
    private val server = BackendStandIn.withDemoData()
    private val library = LibraryStandIn(server).install()

    @After
    fun tearDown() = server.shutdown()

    private val doc = LibraryStandIn.Doc(7, 2, "d1", "门店考勤制度", "制度", "2026-12-01")
    private lateinit var userId: String

    /** The own document's detail, opened by its route as LibraryDetailNavigator opens it. */
    private fun openDetail(tabType: String? = null): LibraryDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        startManifestProviders()
        library.addDocument(server.tenants.values.first().id, doc)
        startTenantBackend(server)
        userId = signInDemoUser(server)
        LibraryRouteRegistry.registerLibraryRoutes()
        PageRouter.openUrlWithParams(app, "app/native/selfLibraryDetail", Bundle().apply { putInt("id", 7); putString("tabType", tabType) })
        val detail = Robolectric.buildActivity(LibraryDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { shownTexts(detail.findViewById(android.R.id.content)).firstOrNull { "门店考勤制度" in it } }
        return detail
    }

    @Test
    fun collectsLikesAndCommentsOnADocument() {
        val detail = openDetail()
        detail.findViewById<View>(R.id.card_icon_one).performClick()
        waitFor { library.collected[userId]?.takeIf { 7 in it } }
        detail.findViewById<View>(R.id.card_icon_three).performClick()
        waitFor { doc.likes.takeIf { userId in it } }

        detail.findViewById<View>(R.id.card_text_three).performClick()
        val box = ShadowDialog.getLatestDialog().window!!.decorView
        box.findViewById<EditText>(R.id.input).setText("已学习")
        box.findViewById<View>(R.id.inputSubtitle).performClick()
        assertEquals(userId to "已学习", waitFor { doc.comments.firstOrNull() })
        // The detail counts the new comment.
        waitFor { detail.findViewById<TextView>(R.id.card_text_two).text.takeIf { it == "1" } }
        // The comment list opens from its icon and lists the comment.
        detail.findViewById<View>(R.id.card_icon_two).performClick()
        waitFor { shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).firstOrNull { it == "已学习" } }
    }

    /** A document waiting for approval opens on its approval tab; passing it with a remark is kept. */
    @Test
    fun approvesADocument() {
        doc.pending = true
        val detail = openDetail(tabType = "2")
        waitFor { detail.findViewById<View>(R.id.btnSubmit)?.takeIf { it.isShown } }.performClick()
        val box = ShadowDialog.getLatestDialog().window!!.decorView
        box.findViewById<View>(R.id.showButton).performClick()
        box.findViewById<EditText>(R.id.inputText).setText("同意发布")
        box.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals(true to "同意发布", waitFor { doc.approval })
    }

    /** The role picker lists the tenant's roles; a role ticked and then closed without confirming is not picked. */
    @Test
    fun aRoleTickedAndClosedWithoutConfirmingIsNotPicked() {
        doc.pending = true
        library.roles[server.tenants.values.first().id] = linkedMapOf("r1" to "店长", "r2" to "店员")
        SoldaLinAreaSelect.ensureRegistered() // the pickers the app registers at its start (AppInitializer)
        val detail = openDetail(tabType = "2")
        val role = waitFor { detail.findViewById<View>(R.id.itemRole)?.findViewById<TextView>(R.id.status_subtitle)?.takeIf { it.isShown } }
        fun picker(): View {
            role.performClick()
            return waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { "店员" in shownTexts(laidOut(it)) } }
        }
        assertTrue(clickText(picker(), "店长"))
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.headerView).performClick()
        picker().findViewById<View>(R.id.subtitleView).performClick()
        assertEquals("请选择", role.text.toString())
    }
}
