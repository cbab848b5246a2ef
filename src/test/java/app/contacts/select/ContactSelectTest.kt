package app.contacts.select

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import appbridge.ContactSelectBinder
import com.ch999.imoa.chat.select.GroupSelectContactHelper
import app.binding8.SwipeContactItemBinding
import com.ch999.soldalin.contacts.department.view.ContactsDepartmentActivity
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData
import com.chad.library.adapter.base.BaseQuickAdapter
import decoration.ContactsItemDecorator
import host.idleUntil
import host.laidOut
import host.startWithDemoContacts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** Picking colleagues in the department screen (multiple select, type 4) hands them back as the screen's result. */
@RunWith(RobolectricTestRunner::class)
class ContactSelectTest {

    private val server = BackendStandIn.withDemoData()

    @Before
    fun start() {
        startWithDemoContacts(server)
        // As app.init.AppInitializer.initServices registers it.
        ContactsItemDecorator.register(ContactSelectBinder(false, false))
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun pickedColleagueIsReturned() {
        val intent = Intent().putExtra("multipleSelect", "4")
        val controller = Robolectric.buildActivity(ContactsDepartmentActivity::class.java, intent).setup()
        val activity = controller.get()
        val list = activity.requireBinding().header.list
        val items = (list.adapter as BaseQuickAdapter<*, *>).data
        idleUntil { items.any { it is ContactsUserItemData } }
        laidOut(list)
        val row = items.indexOfFirst { it is ContactsUserItemData }
        val holder = list.findViewHolderForAdapterPosition(row) as RecyclerView.ViewHolder
        SwipeContactItemBinding.bind(holder.itemView).cl.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val confirm = activity.requireBinding().toolbar.getRightTextView()
        assertEquals("确定(1)", confirm.text.toString())
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        val picked = GroupSelectContactHelper.getSelectedUsers(result.extras)
        assertEquals(listOf("演示用户"), picked?.map { it.name })
    }
}
