package com.ch999.soldalin.contacts.list.view.fragment

import android.content.ClipboardManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.imoa.chat.chat.ChatActivity
import com.ch999.lib.view.searchview.SearchView
import com.ch999.soldalin.R
import com.ch999.soldalin.contacts.department.view.ContactsDepartmentActivity
import com.ch999.soldalin.contacts.list.model.data.ContactsSubDepartmentItemData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData
import com.ch999.soldalin.store.detail.view.StoreDetailActivity
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import host.ImHost
import host.idleUntil
import host.laidOut
import host.onScreen
import host.registerNoContactMarks
import host.rowOf
import host.shownAllRows
import host.tapTargetOf
import host.tapWord
import host.textViewOf
import host.waitFor
import host.worded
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
import org.robolectric.annotation.GraphicsMode
import server.ContactsStandIn

/** The contacts tab lists the department, its sub-departments and its staff from the tenant's address book. */
@RunWith(RobolectricTestRunner::class)
class ContactsFragmentTest {

    private val host = ImHost()

    @Before
    fun start() {
        ContactsStandIn.withDemoData(host.server)
        // The app registers its selection marks at start (app.init.AppInitializer.initServices); the tab shows none.
        registerNoContactMarks()
    }

    @After
    fun tearDown() = host.shutdown()

    @Test
    fun contactsTabListsTheAddressBook() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ContactsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val items = (list.adapter as BaseQuickAdapter<*, *>).data

        // The answers come on OkHttp's threads and reach the list through the main looper.
        idleUntil { items.any { it is ContactsUserItemData } }

        assertEquals(listOf("演示用户"), items.filterIsInstance<ContactsUserItemData>().map { it.user.staffName })
        assertEquals(listOf("一号门店"), items.filterIsInstance<ContactsSubDepartmentItemData>().map { it.department.departName })
    }

    /** Job 34: 通讯录 -> 一号门店: the store's 电话 copies its number; 张三's 电话 copies his mobile and 聊天 opens the chat, each worded and whole. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the buttons' words are drawn
    fun colleaguesChatAndPhoneAndTheStoresPhoneAreWorded() {
        val app = RuntimeEnvironment.getApplication()
        host.im.peerEnabled += host.im.uidOf(host.me) // as the start's demo account
        host.startSignedIn(app)
        val main = host.mainScreen!!.get()
        tapWord(main, "通讯录")
        tapTargetOf(onScreen(main, waitFor { textViewOf(laidOut(main.window.decorView), "一号门店(S001)(共1)") })).performClick()
        val store = Robolectric.buildActivity(ContactsDepartmentActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        val row = waitFor { rowOf(laidOut(store.window.decorView), "张三(S001)") }
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        for ((button, copied) in listOf(store.findViewById<ImageView>(R.id.detail_image_first) to "025-84000001", row.findViewById<ImageView>(R.id.IV_HEAD) to "13800138001")) {
            worded(store, button)
            button.performClick()
            assertEquals(copied, clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        }
        worded(store, row.findViewById(R.id.IV_HEADING))
        row.findViewById<ImageView>(R.id.IV_HEADING).performClick()
        assertEquals(ChatActivity::class.java.name, waitFor { shadowOf(app).nextStartedActivity }.component?.className)
    }

    /** Job 34: 通讯录's search for part of a store's name (号门) shows the store's card; its code (S001) opens the store's page with its data. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the clear control's word is drawn
    fun aStoreFoundBySearchOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        host.startSignedIn(app)
        val main = host.mainScreen!!.get()
        tapWord(main, "通讯录")
        val tab = main.supportFragmentManager.fragments.filterIsInstance<ContactsFragment>().single().requireView()
        tab.findViewById<SearchView>(R.id.searchView).inputTxt = "号门"
        // The caret is a thin bar (at most 3dp wide), no block over the letters.
        assertTrue(tab.findViewById<EditText>(R.id.input).textCursorDrawable!!.intrinsicWidth <= 3 * main.resources.displayMetrics.density)
        val card = onScreen(main, waitFor { textViewOf(laidOut(main.window.decorView), "一号门店(S001)") })
        (card.text as Spanned).getSpans(0, card.text.length, ClickableSpan::class.java).single().onClick(card) // the code S001
        val store = Robolectric.buildActivity(StoreDetailActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        val texts = waitFor { shownAllRows(store.window.decorView).takeIf { "一号门店" in it } }
        assertTrue(texts.toString(), texts.containsAll(listOf("门店编号：S001", "1人")))
        // The search box's clear control shows once a word is typed, worded, and a tap clears the word.
        tab.findViewById<ImageView>(R.id.delIcon).also { worded(main, it) }.performClick()
        assertEquals("", tab.findViewById<EditText>(R.id.input).text.toString())
    }
}
