package com.soldalin.contact.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import contact.databinding.ContactSearchBinding
import androidx.databinding.DataBindingUtil
import com.ch999.soldalin.base.bean.ContactDataBean
import com.ch999.soldalin.base.database.UserDatabase
import host.idleUntil
import host.laidOut
import host.rowOf
import host.shownTexts
import host.startWithDemoContacts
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
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn

/** The older directory screen (route contactNext) shows a department's path, its sub-departments and staff; a sub-department opens in place. */
@RunWith(RobolectricTestRunner::class)
class ContactsNextActivityTest {

    private val server = BackendStandIn.withDemoData()

    @Before
    fun start() {
        startWithDemoContacts(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun departmentPageListsItsStores() {
        val (_, binding) = openDepartment()

        val texts = shownTexts(binding.contactList)
        assertTrue(texts.toString(), texts.containsAll(listOf("一号门店", "演示用户")))
        assertEquals("总部", binding.toolbar.getCenterTextView().text.toString())

        // A sub-department's row opens its page in place: its path and its own staff.
        rowOf(binding.contactList, "一号门店")!!.performClick()
        idleUntil { binding.toolbar.getCenterTextView().text.toString() == "一号门店" }
        laidOut(binding.contactList)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertEquals(listOf("张三"), shownTexts(laidOut(binding.contactList)).filter { it == "张三" || it == "演示用户" })
    }

    /** On a device with no messaging app, a staff row's message button says so and the screen stays. */
    @Test
    fun messageButtonWithoutAMessagingAppShowsAWarning() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val (activity, binding) = openDepartment()

        rowOf(binding.contactList, "演示用户")!!.findViewById<View>(com.ch999.soldalin.R.id.arrowImage).performClick()
        val warning = ShadowDialog.getLatestDialog()
        assertTrue(warning != null && warning.isShowing && "未找到短信app" in shownTexts(warning.window!!.decorView))
        assertTrue(!activity.isFinishing)
    }

    /** A contact saved before the tenant column came (its tenant left empty by the 3-to-4 migration) is saved again under the current tenant. */
    @Test
    fun aContactSavedBeforeTenantsIsSavedAgain() {
        val db = UserDatabase.getDatabase(RuntimeEnvironment.getApplication())!!
        db.openHelper.writableDatabase.execSQL("INSERT INTO frequent_contacts (userId, membersID, name) VALUES ('old-u', 'm1', '旧名')")
        UserDatabase.saveFrequentContact(db.getFrequentContactDao(), "old-u", ContactDataBean.UserInfo(membersID = "m1", name = "张三"))
        assertEquals(listOf("张三"), db.getFrequentContactDao().getContactsById("old-u").map { it.name })
    }

    /** Opens department 1's page and waits until its rows are bound. */
    private fun openDepartment(): Pair<ContactsNextActivity, ContactSearchBinding> {
        val intent = Intent().putExtra("departId", "1")
        val activity = Robolectric.buildActivity(ContactsNextActivity::class.java, intent).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        val binding = DataBindingUtil.getBinding<ContactSearchBinding>((content as android.view.ViewGroup).getChildAt(0))!!
        idleUntil { (binding.contactList.adapter?.itemCount ?: 0) >= 2 }
        laidOut(binding.contactList)
        // The rows' data bindings run on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        return activity to binding
    }
}
