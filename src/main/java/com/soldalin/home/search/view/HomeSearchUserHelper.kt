/*
 * Fills the fragment's list with items built from the host activity's search data. onReady pulls
 * that data from HomeSearchActivity and passes it to updateData, which stores it, resets
 * WebViewRegistry and sets the items that UserSearchAssembler builds on the adapter. The assembler
 * is given refreshList, so it can rebuild items from the stored data without a new search. Item
 * callbacks are routed to the activity's userActivityHelper through searchCallback.
 */
package com.soldalin.home.search.view

import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DualListBinding
import app.search.user.UserSearchAssembler
import app.util4.WebViewRegistry
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.soldalin.home.activity.HomeSearchActivity
import com.soldalin.home.search.model.data.HomeSearchData
import menu.adapter.AdapterCallback
import menu.adapter.HomeSearchCallback
import menu.adapter.MenuDelegateAdapter

class HomeSearchUserHelper(fragment: FragmentHelperFragment<DualListBinding>) : FragmentHelper<DualListBinding>(fragment), AdapterCallback{

    /**
     * Stays null until updateData runs; a refreshList before that passes null to the assembler.
     */
    private var searchData: HomeSearchData? = null

    private val adapter : MenuDelegateAdapter = MenuDelegateAdapter (this)

    private val itemMapper: UserSearchAssembler = UserSearchAssembler(fragment, ::refreshList, this)

    /**
     * Null when the host activity is not a HomeSearchActivity.
     */
    override fun searchCallback(): HomeSearchCallback? {
        return (activity as? HomeSearchActivity)?.userActivityHelper
    }

    override fun onReady() {
        super.onReady()
        loadSearchData()
    }

    fun updateData(data: HomeSearchData){
        searchData = data
        WebViewRegistry.reset()
        binding?.let {
            val searchAdapter = it.listView.adapter
            // attach the list adapter only once
            if (searchAdapter == null || searchAdapter !is MenuDelegateAdapter) {
                it.listView.adapter = adapter
                it.listView.layoutManager = LinearLayoutManager(activity)
                it.listView.itemAnimator = null
            }
            // After the check above, the list's adapter is a MenuDelegateAdapter, so the cast
            // below holds.
            val itemData = itemMapper.buildItems(data)
            (it.listView.adapter as MenuDelegateAdapter).setList(itemData)
        }
    }

    private fun refreshList(){
        val itemData = itemMapper.buildItems(searchData)
        adapter.setList(itemData)
    }

    /**
     * Does nothing when the activity is not a HomeSearchActivity or has no search data yet;
     * HomeSearchUserActivityHelper also calls this to refresh a fragment that is shown again.
     */
    fun loadSearchData(){
        (activity as? HomeSearchActivity)?.searchData?.let {
            updateData(it)
        }
    }
}
