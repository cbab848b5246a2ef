/*
 * Binds the activity-log card of a user search result: a nested RecyclerView listing the logs and
 * a "more" link. The nested adapter and layout manager are created the first time a view is bound
 * and reused afterwards, with only the rows replaced. Tapping a log entry of the user-log type
 * asks the shared search callback to open that user's detail.
 */
package meltalia

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logs.EmptyLogViewClickListener
import app.logs.LogListAdapter
import app.util4.PageRouter
import chat.model.MessageInfo
import com.ch999.soldalin.home.databinding.HomeSearchUserLogItemBinding
import com.soldalin.home.search.model.data.HomeSearchUserData
import com.soldalin.home.search.model.data.HomeSearchUserLogItemData
import menu.adapter.AdapterCallback
import search.CallbackSearchItemBinder

class UserLogBinder(adapterCallback: AdapterCallback) :
    CallbackSearchItemBinder<HomeSearchUserLogItemBinding, MeltaLiaUserData>(
        MeltaLiaUserData::class.java, adapterCallback, HomeSearchUserLogItemBinding::inflate
    ) {

    fun bindLogItem(binding: HomeSearchUserLogItemBinding, data: HomeSearchUserData) {
        val logsRv = binding.recyclerView
        bindLogs(logsRv, data)

        // The "more" link shows only when moreLogLink is non-empty. No listener is set when it is
        // hidden, and a view that is gone takes no taps.
        binding.tvMore.visibility = if (data.moreLogLink.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (binding.tvMore.visibility == View.VISIBLE) {
            binding.tvMore.setOnClickListener { PageRouter.openUrl(it.context, data.moreLogLink) }
        }
    }

    fun bindLogs(view: RecyclerView, data: HomeSearchUserData) {
        // Null or empty logs hide the list and skip the adapter update entirely, so the adapter's
        // previous rows stay in it.
        view.visibility = if (data.logs.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (view.visibility != View.VISIBLE) {
            return
        }
        var adapter = view.adapter as? LogListAdapter
        if (adapter == null) {
            adapter = LogListAdapter(object : EmptyLogViewClickListener() {
                override fun onItemClick(item: MessageInfo, position: Int) {
                    super.onItemClick(item, position)
                    if (item is HomeSearchUserLogItemData) {
                        getCallback().searchCallback()?.openUserDetail(item.userId)
                    }
                }
            }, { }).also { view.adapter = it }
            view.layoutManager = LinearLayoutManager(view.context)
        }
        adapter.setList(data.logs)
    }

    override fun bindBinding(binding: HomeSearchUserLogItemBinding, item: MeltaLiaUserData) {
        bindLogItem(binding, item.data)
    }
}
