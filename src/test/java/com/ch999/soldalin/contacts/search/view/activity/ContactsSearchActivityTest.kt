package com.ch999.soldalin.contacts.search.view.activity

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.view.searchview.SearchView
import com.ch999.soldalin.R
import host.laidOut
import host.shownTexts
import host.startWithDemoContacts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import java.time.Duration

/** The contacts search (opened by class name, as the developer tool opens declared screens) lists the colleagues the word names. */
@RunWith(RobolectricTestRunner::class)
class ContactsSearchActivityTest {

    private val server = BackendStandIn.withDemoData()

    @Before
    fun start() {
        startWithDemoContacts(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun typedWordListsMatchingColleague() {
        val activity = Robolectric.buildActivity(ContactsSearchActivity::class.java).setup().get()
        activity.findViewById<SearchView>(R.id.etSearch).inputTxt = "张"
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val deadline = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        laidOut(list)
        val texts = shownTexts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("联系人", "张三")))
    }
}
