package com.ch999.soldalin.contacts.list.view.fragment

import host.startTenantBackend
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.R
import com.ch999.soldalin.contacts.list.model.data.ContactsSubDepartmentItemData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData
import androidx.appcompat.app.AppCompatActivity
import app.binding8.ConstraintImagesTextBinding
import app.binding8.FrameToolbarBinding
import app.binding8.SwipeContactItemBinding
import app.contacts2.ContactsListCallback
import decoration.ContactsItemDecorator
import com.chad.library.adapter.base.BaseQuickAdapter
import host.startManifestProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import server.ContactsStandIn

/** The contacts tab lists the department, its sub-departments and its staff from the tenant's address book. */
@RunWith(RobolectricTestRunner::class)
class ContactsFragmentTest {

    private val server = BackendStandIn.withDemoData()

    @Before
    fun start() {
        startManifestProviders()
        ContactsStandIn.withDemoData(server)
        startTenantBackend(server)
        // The app registers its selection marks at start (app.init.AppInitializer.initServices); the tab shows none.
        ContactsItemDecorator.register(object : ContactsItemDecorator {
            override val isDebug = false
            override val isLogExecutionTime = false
            override fun logMessage(o: Any?) {}
            override fun bindDepartment(binding: ConstraintImagesTextBinding, item: ContactsSubDepartmentItemData, o: Any?) {}
            override fun bindUser(binding: SwipeContactItemBinding, item: ContactsUserItemData, o: Any?) {}
            override fun createPresenter(activity: AppCompatActivity, binding: FrameToolbarBinding): ContactsListCallback =
                throw UnsupportedOperationException()
        })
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
        val deadline = System.currentTimeMillis() + 10_000
        while (items.none { it is ContactsUserItemData } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("演示用户"), items.filterIsInstance<ContactsUserItemData>().map { it.user.staffName })
        assertEquals(listOf("一号门店"), items.filterIsInstance<ContactsSubDepartmentItemData>().map { it.department.departName })
    }
}
