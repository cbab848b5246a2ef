package com.soldalin.contact.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import contact.databinding.ContactSearchBinding
import androidx.databinding.DataBindingUtil
import host.shownTexts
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

/** The older directory screen (route contactNext) shows a department's path, its sub-departments and staff. */
@RunWith(RobolectricTestRunner::class)
class ContactsNextActivityTest {

    private val server = BackendStandIn.withDemoData()

    @Before
    fun start() {
        startManifestProviders()
        ContactsStandIn.withDemoData(server)
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun departmentPageListsItsStores() {
        val intent = Intent().putExtra("departId", "1")
        val activity = Robolectric.buildActivity(ContactsNextActivity::class.java, intent).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        val binding = DataBindingUtil.getBinding<ContactSearchBinding>((content as android.view.ViewGroup).getChildAt(0))!!
        val deadline = System.currentTimeMillis() + 10_000
        while ((binding.contactList.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        binding.contactList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        binding.contactList.layout(0, 0, 1080, 1920)
        // The rows' data bindings run on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

        val texts = shownTexts(binding.contactList)
        assertTrue(texts.toString(), texts.containsAll(listOf("一号门店", "演示用户")))
        assertEquals("总部", binding.toolbar.getCenterTextView().text.toString())
    }
}
