package com.soldalin.home.activity

import com.ch999.lib.view.searchview.SearchView
import com.ch999.soldalin.R
import host.idleUntil
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn
import server.CustomerStandIn
import java.time.LocalDateTime

/** My customers: the list comes from the member service, newest contact first, and a search narrows it. */
@RunWith(RobolectricTestRunner::class)
class ClientListActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val customers = CustomerStandIn(server).install()

    @Before
    fun setUp() {
        startManifestProviders()
        customers.members += CustomerStandIn.Member(201, "李雷", "13800000001", updated = LocalDateTime.now().minusDays(2))
        customers.members += CustomerStandIn.Member(202, "韩梅梅", "13800000002", male = false, updated = LocalDateTime.now())
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun names(activity: ClientListActivity) = shownTexts(activity.window.decorView).filter { it == "李雷" || it == "韩梅梅" }

    @Test
    fun listsMyCustomersAndSearchesThem() {
        val activity = Robolectric.buildActivity(ClientListActivity::class.java).setup().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); names(activity).size == 2 }
        assertEquals(listOf("韩梅梅", "李雷"), names(activity))

        val search = activity.findViewById<SearchView>(R.id.searchView)
        search.editText.setText("李")
        search.search(true)
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1080, 1920); names(activity) == listOf("李雷") }
        assertEquals(listOf("李雷"), names(activity))
    }
}
