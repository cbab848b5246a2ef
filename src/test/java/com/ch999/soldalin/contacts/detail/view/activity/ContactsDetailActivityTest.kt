package com.ch999.soldalin.contacts.detail.view.activity

import android.view.View
import android.widget.EditText
import com.ch999.soldalin.R
import com.ch999.soldalin.base.vew.widget.NeoCommonInputDialogFragment
import host.onScreen
import host.tapWord
import host.textViewOf
import org.robolectric.annotation.Config
import server.ContactsStandIn
import app.route.ContactsRoutes
import host.laidOut
import host.shownTexts
import host.signInDemoUser
import host.startWithDemoContacts
import host.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.Router
import server.BackendStandIn

/** A colleague's profile (route app/contactDetail) shows the person, their store and phone from the back end. */
@RunWith(RobolectricTestRunner::class)
class ContactsDetailActivityTest {
    private val server = BackendStandIn.withDemoData()
    private lateinit var contacts: ContactsStandIn

    @Before
    fun setUp() {
        contacts = startWithDemoContacts(server)
        signInDemoUser(server)
        ContactsRoutes.register()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun profileShowsTheColleague() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/contactDetail?Ch999ID=1001"))
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ContactsDetailActivity::class.java, intent).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        // Rows join a label and its value in one text ("部门：一号门店").
        fun shown(): String = shownTexts(laidOut(content)).joinToString("|")
        runCatching { waitFor { shown().takeIf { it.contains("张三") && it.contains("13800138001") } } }
        val texts = shown()
        assertTrue(texts, texts.contains("张三") && texts.contains("13800138001") && texts.contains("一号门店"))
    }

    /** On one's own profile the signature is typed into its input dialog and kept: the profile opened again shows it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun ownSignatureEditedShowsOnTheProfileOpenedAgain() {
        val profile = openProfile("1000")
        waitFor { textViewOf(profile.window.decorView, "编辑个性签名") }
        tapWord(profile, "编辑个性签名")
        val dialog = waitFor { profile.supportFragmentManager.fragments.filterIsInstance<NeoCommonInputDialogFragment>().firstOrNull()?.view }
        dialog.findViewById<EditText>(R.id.formEdit).setText("今天也要加油")
        dialog.findViewById<View>(R.id.formValue).performClick()
        waitFor { contacts.staff.getValue(1000).signature }

        val again = openProfile("1000")
        waitFor { textViewOf(again.window.decorView, "今天也要加油") }
        onScreen(again, textViewOf(again.window.decorView, "今天也要加油")!!)
    }

    private fun openProfile(staffId: String): ContactsDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/contactDetail?Ch999ID=$staffId"))
        return Robolectric.buildActivity(ContactsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }
}
