package com.ch999.soldalin.contacts.list.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.R
import com.ch999.soldalin.contacts.list.model.data.ContactsSubDepartmentItemData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import host.idleUntil
import host.registerNoContactMarks
import host.startWithDemoContacts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn

/** The contacts tab lists the department, its sub-departments and its staff from the tenant's address book. */
@RunWith(RobolectricTestRunner::class)
class ContactsFragmentTest {

    private val server = BackendStandIn.withDemoData()

    @Before
    fun start() {
        startWithDemoContacts(server)
        // The app registers its selection marks at start (app.init.AppInitializer.initServices); the tab shows none.
        registerNoContactMarks()
    }

    @After
    fun tearDown() = server.shutdown()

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
}
