package com.ch999.soldalin.store.detail.view

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.route.StoreRouteRegistry
import com.ch999.lib.view.searchview.SearchView
import com.ch999.soldalin.R
import com.ch999.soldalin.contacts.search.view.activity.ContactsSearchActivity
import host.shownAllRows
import host.shownTexts
import host.startWithDemoContacts
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** A store's page (route app/storeDetail, from a store hit of the contacts search): the store's name, code and head count from the back end. */
@RunWith(RobolectricTestRunner::class)
class StoreDetailActivityTest {

    private val server = BackendStandIn.withDemoData()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun storeHitOpensTheStorePage() {
        startWithDemoContacts(server)
        StoreRouteRegistry.registerStoreRoutes()

        val search = Robolectric.buildActivity(ContactsSearchActivity::class.java).setup().get()
        search.findViewById<SearchView>(R.id.etSearch).inputTxt = "一号"
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        val row = waitFor {
            shownAllRows(list)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "一号门店(S001)" in shownTexts(it) }
        }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(search).nextStartedActivity
        assertEquals(StoreDetailActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(StoreDetailActivity::class.java, intent).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        val texts = waitFor { shownAllRows(content).takeIf { "一号门店" in it } }
        assertTrue(texts.toString(), texts.containsAll(listOf("门店编号：S001", "1人")))
    }
}
