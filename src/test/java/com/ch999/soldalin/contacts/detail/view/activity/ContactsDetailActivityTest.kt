package com.ch999.soldalin.contacts.detail.view.activity

import android.content.ClipboardManager
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.ch999.soldalin.R
import com.ch999.soldalin.base.vew.widget.NeoCommonInputDialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.contacts.detail.view.widget.PersonalLabelAddDialogFragment
import host.onScreen
import host.rowOf
import host.tapTargetOf
import host.signInDemoUser
import host.textViewOf
import app.route.ContactsRoutes
import com.ch999.imoa.chat.chat.ChatActivity
import host.ImHost
import host.laidOut
import host.shownTexts
import host.tapWord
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
import router.Router
import server.ContactsStandIn

/**
 * A colleague's profile (route app/contactDetail) shows the person, their store and phone from the back end under its readable title; to the
 * signed-in user whose IM signature enables one-to-one chats (peerEnable, as the start's demo account), 发消息 opens the chat.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsDetailActivityTest {
    private val host = ImHost()
    private lateinit var contacts: ContactsStandIn

    @Before
    fun setUp() {
        contacts = ContactsStandIn.withDemoData(host.server)
        host.im.peerEnabled += host.im.uidOf(host.me)
        ContactsRoutes.register()
    }

    @After
    fun tearDown() = host.shutdown()

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the copy buttons' words are drawn
    fun profileShowsTheColleague() {
        val app = RuntimeEnvironment.getApplication()
        host.startSignedIn(app)
        shadowOf(app).clearNextStartedActivities()
        assertTrue(Router.openUrl(app, "app/contactDetail?Ch999ID=1001"))
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ContactsDetailActivity::class.java, intent).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        // Rows join a label and its value in one text ("部门：一号门店").
        fun shown(): String = shownTexts(laidOut(content)).joinToString("|")
        runCatching { waitFor { shown().takeIf { it.contains("张三") && it.contains("13800138001") } } }
        val texts = shown()
        assertTrue(texts, texts.contains("张三") && texts.contains("13800138001") && texts.contains("一号门店"))
        // the title 个人资料 reads on its bar: the bar's colour over the cover behind it
        val title = textViewOf(activity.window.decorView, "个人资料")!!
        val bar = (activity.findViewById<View>(R.id.content_layout).background as? ColorDrawable)?.color ?: 0
        val cover = (activity.findViewById<ImageView>(R.id.icon2).drawable as GradientDrawable).color!!.defaultColor
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, ColorUtils.compositeColors(bar, cover)) >= 4.5)
        // Job 35: the copy buttons (复制) beside 手机 and on the 联系方式 card's 手机 row (scrolled up to) show worded, whole in the list;
        // a tap puts the number on the clipboard
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        for ((row, scroll) in listOf("手机：13800138001" to 0, "手机13800138001" to 300)) {
            activity.findViewById<RecyclerView>(R.id.recycler_view).scrollBy(0, scroll)
            val copy = (textViewOf(content, row)!!.parent as ViewGroup).getChildAt(0) as ImageView
            worded(activity, copy)
            assertTrue(row, Rect().let { copy.getGlobalVisibleRect(it) && it.height() == copy.height })
            clipboard.clearPrimaryClip()
            copy.performClick()
            assertEquals(row, "13800138001", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        }
        tapWord(activity, "发消息")
        assertEquals(ChatActivity::class.java.name, waitFor { shadowOf(app).nextStartedActivity }.component?.className)
    }

    /** On one's own profile the signature is typed into its input dialog and kept: the profile opened again shows it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun ownSignatureEditedShowsOnTheProfileOpenedAgain() {
        signInDemoUser(host.server)
        val profile = openProfile("1000")
        waitFor { textViewOf(profile.window.decorView, "编辑个性签名") }
        tapWord(profile, "编辑个性签名")
        val dialog = waitFor { profile.supportFragmentManager.fragments.filterIsInstance<NeoCommonInputDialogFragment>().firstOrNull()?.view }
        assertEquals(255, (dialog.background as ColorDrawable).alpha) // its panel in the transparent window
        dialog.findViewById<EditText>(R.id.formEdit).setText("今天也要加油")
        dialog.findViewById<View>(R.id.formValue).performClick()
        waitFor { contacts.staff.getValue(1000).signature }

        val again = openProfile("1000")
        waitFor { textViewOf(again.window.decorView, "今天也要加油") }
        onScreen(again, textViewOf(again.window.decorView, "今天也要加油")!!)
    }

    /**
     * Job 35: from the contacts tab to one's own entry, a label picked from the add-label sheet (确认 off until then; its offered 细心 tapped, 确认)
     * is stored and shown as a chip on the profile; after 编辑 a tap on the chip deletes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun ownLabelAddedFromTheContactsTabShowsAndIsDeleted() {
        contacts.labelChoices += listOf("热情", "细心", "靠谱")
        val app = RuntimeEnvironment.getApplication()
        host.startSignedIn(app)
        val main = host.mainScreen!!.get()
        tapWord(main, "通讯录")
        val own = waitFor { textViewOf(main.window.decorView, "演示用户(总部)") }
        tapTargetOf(onScreen(main, own)).performClick()
        val profile = Robolectric.buildActivity(ContactsDetailActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        val list = profile.findViewById<RecyclerView>(R.id.recycler_view)
        // The user scrolls down to the label card.
        fun card(): View? = rowOf(profile.window.decorView, "个人标签")
        waitFor { card() ?: null.also { list.scrollBy(0, 300) } }
        tapWord(profile, "+ 添加")

        val sheet = waitFor { profile.supportFragmentManager.fragments.filterIsInstance<PersonalLabelAddDialogFragment>().firstOrNull()?.view }
        val panel = sheet.rootView
        fun onPanel(word: String) = textViewOf(panel, word)!!.also { v ->
            val at = IntArray(2).also { v.getLocationOnScreen(it) }
            assertTrue("$word at ${at.toList()} ${v.width}x${v.height}", v.width > 0 && v.height in 1..200 && at[1] + v.height <= panel.height)
        }
        assertTrue(!textViewOf(panel, "确认")!!.isEnabled) // off until a word is typed
        tapTargetOf(onPanel("细心")).performClick()
        assertEquals("细心", sheet.findViewById<EditText>(R.id.searchInput).text.toString())
        assertTrue(textViewOf(panel, "确认")!!.isEnabled)
        onPanel("取消")
        onPanel("确认").performClick()
        waitFor { contacts.staff.getValue(1000).labels.takeIf { "细心" in it } }

        val chip = waitFor { card()?.let { textViewOf(it, "细心") } }
        onScreen(profile, chip)
        onScreen(profile, textViewOf(card()!!, "编辑")!!).performClick()
        tapTargetOf(onScreen(profile, textViewOf(card()!!, "细心")!!)).performClick()
        waitFor { contacts.staff.getValue(1000).labels.takeIf { it.isEmpty() } }
        waitFor { card()?.takeIf { textViewOf(it, "细心") == null } }
    }

    private fun openProfile(staffId: String): ContactsDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/contactDetail?Ch999ID=$staffId"))
        return Robolectric.buildActivity(ContactsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }
}
