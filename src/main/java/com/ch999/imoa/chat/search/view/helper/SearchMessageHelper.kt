/*
 * Runs message searches for a loaded chat group and lists the results, optionally under date
 * headers. Group data creates the repository and the view binding creates the pager. A search
 * without a repository returns silently. Each result is passed to the pager, and the adapter then
 * displays the pager's records. The RecyclerView is wired to the adapter lazily when the first
 * result arrives, and selecting a result opens the group chat at that message.
 */
package com.ch999.imoa.chat.search.view.helper

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.triggerHostClose
import app.base.triggerHostRefresh
import androidx.viewbinding.ViewBinding
import app.calendar.CalendarFactory
import app.common.showErrorIfFailed
import app.res.LayoutIds
import app.chat.search.SearchResultAdapter
import com.torvinor.bauhinia.db.IMessage
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.view.helper.GroupBaseHelper
import com.ch999.imoa.chat.search.model.data.SearchMessageResultData
import com.ch999.imoa.chat.search.model.data.SearchMessageResultItemData
import com.ch999.imoa.chat.search.model.data.SearchMessageTitleData
import com.ch999.imoa.chat.search.model.repository.SearchMessageRepository
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import im.bridge.ImBridge
import kotlinx.coroutines.launch
import paging.RecordPager
import java.text.SimpleDateFormat
import java.util.Locale

abstract class SearchMessageHelper<VB : ViewBinding>(
    fragment: FragmentHelperFragment<VB>,
    pageTitle: CharSequence?
    ) : GroupBaseHelper<VB>(fragment, pageTitle ?: "") {

    val adapter = SearchResultAdapter()

    private var searchRepository: SearchMessageRepository? = null

    /** When set, typing alone does not search: only a pick from the drop-down does. */
    var interceptPagerInteraction = false

    private var pager: RecordPager<SearchMessageResultItemData>? = null

    private var groupByDate = false
    private var loaded = false

    /**
     * Builds the header label for messages outside the current month.
     */
    private val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)

    override fun onGroupLoaded(groupData: IMGroupData) {
        super.onGroupLoaded(groupData)
        searchRepository = createRepository(groupData)
    }

    override fun onBindingReady(binding: VB) {
        super.onBindingReady(binding)
        pager = createPager(binding)
    }

    abstract fun createRepository(groupData: IMGroupData): SearchMessageRepository

    abstract fun getRecyclerView(): RecyclerView?

    abstract fun createPager(binding:VB): RecordPager<SearchMessageResultItemData>

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = createLayoutManager(context = recyclerView.context)
        recyclerView.adapter = adapter

        adapter.setEmptyView(LayoutIds.empty_view)
        // getItemOrNull lets a stale position be ignored, and only result items react in
        // onItemSelected, so date header rows do nothing.
        adapter.setOnItemClickListener { _, _, position->
            val item = adapter.getItemOrNull(position)
            if (item != null) {
                onItemSelected(item)
            }
        }
    }

    open fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    fun onItemSelected(item: Any){
        when(item){
            is SearchMessageResultItemData ->{
                forwardMessage(item.message)
            }
        }
    }

    private fun forwardMessage(item:IMessage){
        // Missing group data still opens the chat, with an empty id and name.
        ImBridge.startGroupChat(groupData?.groupId.orEmpty(), groupData?.groupName.orEmpty(), item.msgLocalID)
    }

    fun search(keyword: String, page:Int, handleProgress: Boolean) {
        // Calls made before onGroupLoaded are dropped with no result shown.
        val repository = this.searchRepository ?: return

        // Without an activity, nothing is launched.
        activity?.lifecycleScope?.launch {
            // With handleProgress, the host is closed before the request and refreshed after it
            // completes.
            if(handleProgress){
                fragment.triggerHostClose()
            }
            // A failed search reaches showResults as null through getOrNull.
            val result = repository.search(keyword, page).showErrorIfFailed()
            if(handleProgress){
                fragment.triggerHostRefresh()
            }
            showResults(result.getOrNull())
        }
    }

    open fun showResults(data:SearchMessageResultData?){
        // The pager is updated first so that its records include this page before the list is
        // rebuilt from them.
        pager?.onResult(data)

        val recyclerView = getRecyclerView() ?: return

        // On the first result the RecyclerView is set up with the shared adapter, and later calls
        // reuse it.
        val adapter = run {
            val adapter = recyclerView.adapter
            if (adapter is SearchResultAdapter) {
                adapter
            } else {
                setupRecyclerView(recyclerView)
                recyclerView.adapter as SearchResultAdapter
            }
        }

       // The list is rebuilt each time from all of the pager's records, not only the new page.
       if(isGroupByDate()){
           adapter.setList(groupByTimestamp(pager?.records))
       }else{
           adapter.setList(pager?.records)
       }
    }

    fun startSearch(keyword: String = "") {
        // Restarts paging at page 1 for a new keyword.
        pager?.page = 1
        search(keyword, 1, true)
    }

    fun groupByTimestamp(list: List<SearchMessageResultItemData>?): List<Any>? {
        if (list == null) return null

        val arrayList = ArrayList<Any>()
        var lastTimestamp: String? = null

        list.forEach {
            // The label is cached in the item's tag so later regroupings skip formatting; a tag
            // that is not a String gets overwritten.
            val timestamp = (it.tag as? String) ?: run {
                formatDate(it.message.timestamp).also { data ->
                    it.tag = data
                }
            }

            // A header is added only when the label differs from the previous item's label, so
            // labels A, A, B give [A header, item, item, B header, item].
            if (lastTimestamp == null || lastTimestamp != timestamp) {
                lastTimestamp = timestamp
                arrayList.add(SearchMessageTitleData(timestamp))
            }

            arrayList.add(it)
        }

        return arrayList
    }

    fun formatDate(date: Long): String {
        val currentMonth = CalendarFactory.startOfMonthMillis()
        // Timestamps within the current month, bounds included, share one label instead of a full
        // date.
        return if ((date <= CalendarFactory.endOfMonthMillis() && currentMonth <= date)) {
            "这个月"
        } else {
            dateFormat.format(date)
        }
    }

    /**
     * Subclasses override this to turn on date headers in showResults.
     */
    open fun isGroupByDate():Boolean{
        return groupByDate
    }

    open fun isLoaded():Boolean{
        return loaded
    }

}
