package com.soldalin.library.home.view

import host.clickText
import host.onScreen
import host.textViewOf
import host.shownTexts
import host.signInDemoUser
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor

import android.app.Activity
import android.graphics.Rect
import androidx.fragment.app.DialogFragment
import android.view.View
import android.widget.EditText
import com.ch999.soldalin.R
import androidx.recyclerview.widget.RecyclerView
import app.database.dao.UserSession
import app.route.LibraryRouteRegistry
import com.ch999.soldalin.base.database.UserDatabase
import app.util4.PageRouter
import com.soldalin.library.detail.view.LibraryDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import server.LibraryStandIn

/** The knowledge library opened by its route lists the tenant's own documents; a tapped one opens its detail. */
@RunWith(RobolectricTestRunner::class)
class LibraryHomeActivityTest {
    private val server = BackendStandIn.withDemoData()
    private val library = LibraryStandIn(server).install()

    @Before
    fun setUp() {
        startManifestProviders()
        val tenant = server.tenants.values.first().id
        library.permissions[tenant] = mutableSetOf("button:library:self")
        library.addDirectory(tenant, LibraryStandIn.Directory("d1", "制度", 2))
            .addDocument(tenant, LibraryStandIn.Doc(7, 2, "d1", "门店考勤制度", "制度", "2026-12-01"))
            .addDocument(tenant, LibraryStandIn.Doc(8, 1, "d1", "共享的文档", "制度", "2026-12-02"))
        startTenantBackend(server)
        LibraryRouteRegistry.registerLibraryRoutes()
    }

    @After
    fun tearDown() = server.shutdown()

    /** The activity the last startActivity asked for, built and shown. */
    private fun <A : Activity> next(from: Activity, type: Class<A>): A {
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun listsOwnDocumentsAndOpensOne() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PageRouter.openUrl(host, "app/native/freshLibraryHome")
        val home = next(host, LibraryHomeActivity::class.java)
        val content = home.findViewById<View>(android.R.id.content)
        waitFor { shownTexts(content).firstOrNull { it.contains("门店考勤制度") } }
        assertTrue(shownTexts(content).none { it.contains("共享的文档") })

        val row = waitFor { findRow(content, "门店考勤制度") }
        row.performClick()
        val detail = next(home, LibraryDetailActivity::class.java)
        val detailContent = detail.findViewById<View>(android.R.id.content)
        waitFor { shownTexts(detailContent).firstOrNull { it.contains("门店考勤制度") } }
        assertEquals(1, library.documents[server.tenants.values.first().id]!!.first { it.id == 7 }.readCount)
    }

    /**
     * A shared document opens the shared detail, where collecting and liking it mark it; its comment sheet
     * shows over the page and lists a comment written there under the user's name; back in the list, its row is marked read.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun collectsAndLikesASharedDocument() {
        val tenant = server.tenants.values.first().id
        library.permissions[tenant] = mutableSetOf("button:library:share")
        library.addDirectory(tenant, LibraryStandIn.Directory("d2", "共享", 1)).addDocument(tenant, LibraryStandIn.Doc(9, 1, "d2", "共享制度", "制度", "2026-12-03"))
        // signed in: collecting and liking are the user's own marks
        server.sessions["tok-1"] = BackendStandIn.DEMO_PHONE
        val app = RuntimeEnvironment.getApplication()
        UserDatabase.getDatabase(app)!!.getUserDao().insert(UserSession("dev-1").apply { token = "tok-1"; userId = server.users.getValue(BackendStandIn.DEMO_PHONE).userId })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PageRouter.openUrl(host, "app/native/freshLibraryHome")
        val homeScreen = Robolectric.buildActivity(LibraryHomeActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val home = homeScreen.get()
        waitFor { shownTexts(home.findViewById(android.R.id.content)).firstOrNull { it.contains("未浏览") } }
        val row = waitFor { findRow(home.findViewById(android.R.id.content), "共享制度") }
        // the row reads title first, then its date
        val (title, date) = listOf("【共享】共享制度", "2026-12-03").map { IntArray(2).also { at -> onScreen(home, textViewOf(row, it)!!).getLocationInWindow(at) }[1] }
        assertTrue("$title $date", title < date)
        row.performClick()
        val detail = next(home, com.soldalin.library.view.activity.LibraryDetailActivity::class.java)
        waitFor { detail.detailModel }
        detail.findViewById<View>(res.IdRes.iv_collect).performClick()
        waitFor { detail.detailModel?.isCollect?.takeIf { it } }
        detail.findViewById<View>(res.IdRes.iv_like).performClick()
        waitFor { detail.detailModel?.isLike?.takeIf { it == 1 } }

        detail.findViewById<View>(res.IdRes.iv_comment).performClick()
        val sheet = waitFor { detail.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog?.window?.decorView }
        val size = detail.resources.displayMetrics
        fun laidOutSheet() = sheet.apply {
            measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY))
            layout(0, 0, size.widthPixels, size.heightPixels)
        }
        // a comment written on the sheet is listed under the commenter's name
        waitFor { textViewOf(laidOutSheet(), "写评论") }.performClick()
        val writer = ShadowDialog.getLatestDialog().window!!.decorView
        writer.findViewById<EditText>(R.id.input).setText("写得清楚")
        textViewOf(writer, "发送")!!.performClick()
        waitFor { textViewOf(laidOutSheet(), "演示用户") }
        for (word in listOf("全部1条评论", "写评论", "演示用户")) {
            val at = Rect().also { waitFor { textViewOf(sheet, word) }.getGlobalVisibleRect(it) }
            assertTrue("$word $at", at.width() > 0 && at.height() > 0 && Rect(0, 0, size.widthPixels, size.heightPixels).contains(at))
        }
        detail.finish()
        homeScreen.pause().resume()
        waitFor { shownTexts(home.findViewById(android.R.id.content)).firstOrNull { it.contains("已浏览") } }
    }

    /** The 我的 tab shows the user's own tabs; its first, 我的收藏, lists the documents the user collected. */
    @Test
    fun myTabListsTheCollectedDocuments() {
        library.collected[signInDemoUser(server)] = mutableSetOf(8)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PageRouter.openUrl(host, "app/native/freshLibraryHome")
        val content = next(host, LibraryHomeActivity::class.java).findViewById<View>(android.R.id.content)
        waitFor { shownTexts(content).firstOrNull { it.contains("门店考勤制度") } }
        assertTrue(clickText(content, "我的"))
        waitFor { shownTexts(content).takeIf { "我的收藏" in it && "待我审批" in it && it.any { t -> t.contains("共享的文档") } } }
    }

    /** The innermost list row holding [text] (the pagers are lists too). */
    private fun findRow(view: View, text: String): View? {
        if (view !is android.view.ViewGroup) return null
        for (i in 0 until view.childCount) findRow(view.getChildAt(i), text)?.let { return it }
        if (view is RecyclerView) {
            return (0 until view.childCount).map { view.getChildAt(it) }.firstOrNull { shownTexts(it).any { t -> t.contains(text) } }
        }
        return null
    }
}
