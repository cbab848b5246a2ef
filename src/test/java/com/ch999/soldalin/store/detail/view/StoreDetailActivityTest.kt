package com.ch999.soldalin.store.detail.view

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.route.StoreRouteRegistry
import com.ch999.lib.view.searchview.SearchView
import com.ch999.soldalin.R
import com.ch999.soldalin.contacts.search.view.activity.ContactsSearchActivity
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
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
import server.ContactsStandIn

/** A store's page (route app/storeDetail, from a store hit of the contacts search): the store's name, code and head count from the back end. */
@RunWith(RobolectricTestRunner::class)
class StoreDetailActivityTest {

    private val server = BackendStandIn.withDemoData()

    @After
    fun tearDown() = server.shutdown()

    private fun shown(view: View): List<String> {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
        return shownTexts(view)
    }

    @Test
    fun storeHitOpensTheStorePage() {
        startManifestProviders()
        ContactsStandIn.withDemoData(server)
        startTenantBackend(server)
        StoreRouteRegistry.registerStoreRoutes()

        val search = Robolectric.buildActivity(ContactsSearchActivity::class.java).setup().get()
        search.findViewById<SearchView>(R.id.etSearch).inputTxt = "一号"
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        val row = waitFor {
            shown(list)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "一号门店(S001)" in shownTexts(it) }
        }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(search).nextStartedActivity
        assertEquals(StoreDetailActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(StoreDetailActivity::class.java, intent).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        val texts = waitFor { shown(content).takeIf { "一号门店" in it } }
        assertTrue(texts.toString(), texts.containsAll(listOf("门店编号：S001", "1人")))
    }
}
