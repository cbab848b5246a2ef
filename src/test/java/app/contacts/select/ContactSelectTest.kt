package app.contacts.select

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import appbridge.ContactSelectBinder
import com.ch999.imoa.chat.select.GroupSelectContactHelper
import app.binding8.SwipeContactItemBinding
import com.ch999.soldalin.contacts.department.view.ContactsDepartmentActivity
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData
import com.chad.library.adapter.base.BaseQuickAdapter
import decoration.ContactsItemDecorator
import host.startManifestProviders
import host.startTenantBackend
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
import server.ContactsStandIn

/** Picking colleagues in the department screen (multiple select, type 4) hands them back as the screen's result. */
@RunWith(RobolectricTestRunner::class)
class ContactSelectTest {

    private val server = BackendStandIn.withDemoData()

    @Before
    fun start() {
        startManifestProviders()
        ContactsStandIn.withDemoData(server)
        startTenantBackend(server)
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
        val deadline = System.currentTimeMillis() + 10_000
        while (items.none { it is ContactsUserItemData } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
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
