package com.ch999.soldalin.contacts.search.view.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.view.searchview.SearchView
import com.ch999.soldalin.contacts.list.view.fragment.ContactsFragment
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchDepartData
import com.ch999.soldalin.contacts.widget.ContactsMoreDepartmentView
import host.registerNoContactMarks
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

/**
 * The store picker (the contacts tab's "查看更多" under a search): the stores and departments the word
 * names, from the back end; picking a department hands it back.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsStoreChooseActivityTest {

    private val server = BackendStandIn.withDemoData()

    @After
    fun tearDown() = server.shutdown()

    private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    @Test
    fun searchOffersTheStoresAndHandsBackTheDepartment() {
        startWithDemoContacts(server) {
            addDepart(3, "二号门店", 1, departType = 2, code = "S002")
            addDepart(4, "门店运营部", 1)
        }
        // The app registers its selection marks at start (app.init.AppInitializer.initServices); the tab shows none.
        registerNoContactMarks()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ContactsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val tab = fragment.requireView()
        find(tab, SearchView::class.java)!!.inputTxt = "门店"
        waitFor { shownAllRows(tab).takeIf { "查看更多 (3)" in it } }
        find(tab, ContactsMoreDepartmentView::class.java)!!.performClick()
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(ContactsStoreChooseActivity::class.java.name, intent.component?.className)

        val picker = Robolectric.buildActivity(ContactsStoreChooseActivity::class.java, intent).setup().get()
        val list = picker.findViewById<RecyclerView>(com.ch999.soldalin.R.id.recycler_view)
        val texts = waitFor { shownAllRows(list).takeIf { it.containsAll(listOf("一号门店(S001)", "二号门店(S002)", "门店运营部(D4)")) } }
        assertTrue(texts.toString(), texts.indexOf("二号门店(S002)") < texts.indexOf("门店运营部(D4)"))

        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "门店运营部(D4)" in shownTexts(it) }
        row.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("4", (shadowOf(picker).resultIntent.getSerializableExtra("data") as ContactsSearchDepartData).id)
    }
}
