package com.soldalin.menu.activity

import host.startManifestProviders
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.ViewIds
import app.binding6.SearchHistoryBinding
import app.core.SearchHistory
import app.core.SearchHistoryView
import app.menu.MenuSearchAdapter
import com.ch999.soldalin.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The menu tab's search: leaf menus are found by their name or by its pinyin spelling. */
@RunWith(RobolectricTestRunner::class)
class NewMenuSearchActivityTest {
    private val menu = """[{"name":"办公","itemType":1,"children":[{"name":"人事","itemType":1,"children":[
        {"id":"11","name":"考勤打卡","url":"app/native/clock","itemType":2},
        {"id":"12","name":"请假申请","url":"app/native/leave","itemType":2}]}]}]"""

    @Before
    fun setUp() {
        startManifestProviders()
    }

    @Test
    fun findsLeafMenusByNameAndByPinyin() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewMenuSearchActivity::class.java).putExtra("menu", menu)
        val activity = Robolectric.buildActivity(NewMenuSearchActivity::class.java, intent).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.historyRecycler).adapter as MenuSearchAdapter

        activity.onKeywordSearch("KaoQin")
        assertEquals(listOf("考勤打卡"), adapter.data.map { it.name })

        activity.onKeywordSearch("申请")
        assertEquals(listOf("请假申请"), adapter.data.map { it.name })
        assertEquals("申请", adapter.data[0].searchKey)

        activity.onKeywordSearch("bangong")
        assertEquals(emptyList<String>(), adapter.data.map { it.name })
    }

    @Test
    fun eachHistoryTagGetsItsOwnTemplateView() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewMenuSearchActivity::class.java).putExtra("menu", menu)
        val activity = Robolectric.buildActivity(NewMenuSearchActivity::class.java, intent).setup().get()
        val views = SearchHistoryBinding.inflate(activity.layoutInflater)
        val history = SearchHistory("templateHistory", 5).apply { addKeyword("考勤"); addKeyword("请假") }
        SearchHistoryView(activity, history, views.searchView, views.topBarInclude.root, views.tagFlowLayout,
            { TextView(activity).apply { id = ViewIds.viewIdLg1 } }, views.recyclerView, false, 0, MenuSearchAdapter(false), activity).initialize()

        val tags = views.tagFlowLayout
        assertEquals(listOf("请假", "考勤"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })
    }
}
