/*
 * Binds a tabbed record list: one tab per record group, and below them a list of expandable record
 * nodes for the selected tab. bindBinding fills a new MultiItemAdapter with the nodes at
 * currSelectIndex, then setupTabs rebuilds the tabs and wires tab changes back into that adapter.
 * The data object is shared state: selecting a tab writes currSelectIndex and the expanded flags
 * into it, so a later rebind reopens the same tab.
 */
package contacts.detail.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MultiItemBindingAdapter
import app.binding8.TabListBinding
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailRecordData
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.android.material.tabs.TabLayout
import vd.MultiItemAdapter
import res.LabelLayoutRes

class RecordTabBinder : MultiItemBindingAdapter<TabListBinding, ContactsDetailRecordData>(55) {
    override fun getDataClass(): Class<ContactsDetailRecordData> {
        return ContactsDetailRecordData::class.java
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): TabListBinding {
        return TabListBinding.inflate(inflater, parent, false)
    }

    override fun bindBinding(binding: TabListBinding, item: ContactsDetailRecordData) {
        val recordList = ArrayList<BaseNode>()
        // An index outside records, a null infoList or one that does not cast yields an empty
        // list, and the empty view set below is shown instead.
        recordList.addAll(item.records.getOrNull(item.currSelectIndex)?.infoList as? MutableList<BaseNode> ?: ArrayList())
        // A new adapter is created on each bind, and setupTabs captures this instance in its
        // listener.
        val adapter = MultiItemAdapter(recordList)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setAdapter(adapter)
        }
        adapter.setEmptyView(LabelLayoutRes.emptyView)
        setupTabs(binding, item, adapter)

    }



    fun setupTabs(binding: TabListBinding, data: ContactsDetailRecordData, adapter: MultiItemAdapter) {
        // Old tabs and listeners are cleared first because a reused binding still carries the
        // previous item's tabs and a listener tied to the previous adapter.
        binding.tabLayout.removeAllTabs()
        binding.tabLayout.clearOnTabSelectedListeners()
        // 添加每个 Tab，并设置自定义视图
        for (record in data.records) {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setCustomView(createTabView(record.title.orEmpty()))
            )
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    selectTab(this@RecordTabBinder, it, true)
                    val recordList = ArrayList<BaseNode>()
                    data.currSelectIndex = it.position
                    // Only the first group of the newly selected tab starts expanded; with three
                    // groups the flags become true, false, false.
                    data.records[it.position].infoList?.forEachIndexed { index, personRecordItemBean ->
                        personRecordItemBean.isExpanded = index == 0

                    }
                    data.records[it.position].infoList?.let { infoList ->

                        recordList.addAll(infoList)
                    }
                    adapter.setNewInstance(recordList)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    selectTab(this@RecordTabBinder, it, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // 选中当前 Tab
        val currentTab = binding.tabLayout.getTabAt(data.currSelectIndex)
        // TabLayout selects the first tab added, so for index 0 select() is only a reselection and
        // does nothing here, hence the direct style call; for any other index select() runs
        // onTabSelected, which also reloads the list.
        currentTab?.let {
            updateTabStyle(it, true)
            it.select()
        }
    }


    fun updateTabStyle(tab: TabLayout.Tab, selected: Boolean) {
        // Tabs without a TextView custom view are left unchanged.
        val tv = tab.customView as? TextView ?: return
        if (selected) {
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tv.setTextColor(Color.parseColor("#FF333333"))
            tv.textSize = 16f
        } else {
            tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tv.setTextColor(Color.parseColor("#FF9C9C9C"))
            tv.textSize = 15f
        }
    }

    fun createTabView(title: String): View {
        val tv = TextView(context)
        tv.text = title
        tv.textSize = 15f
        tv.gravity = Gravity.CENTER
        tv.setTextColor(Color.parseColor("#FF9C9C9C"))
        return tv
    }

    companion object {
        @JvmStatic
        fun selectTab(binder: RecordTabBinder, tab: TabLayout.Tab, selected: Boolean) {
            binder.updateTabStyle(tab, selected)
        }
    }
}
