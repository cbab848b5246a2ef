/*
 * Renders one filter group as a title over a three-column chip grid and records the chosen values
 * on the group when chips are tapped. onBindingCreated installs the grid adapter once per binding,
 * and bindBinding refills it and sets a new click handler for each item. Multi-select groups
 * rebuild valueList from every selected chip, while single-select groups store one value or an
 * empty string.
 */
package app.stockcheck

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.MultiItemBindingAdapter
import app.binding4.RecyclerTextBinding
import com.soldalin.inventory.check.model.data.StockCheckDrawerItemBean
import com.soldalin.inventory.check.model.data.StockCheckFilterBean

class StockCheckDrawerItemDelegate : MultiItemBindingAdapter<RecyclerTextBinding, StockCheckDrawerItemBean>(2) {

    // A parent passes its selection down to its children; a child selects its parent only when all siblings are selected.
    fun syncChildSelection(
        list: List<StockCheckFilterBean>,
        bean: StockCheckFilterBean
    ) {
        val children = bean.children
        if (children.isNullOrEmpty()) {
            // The parent lookup compares references, so only the exact instance held in some
            // parent's children matches; a childless bean with no parent changes nothing.
            val parent = list.firstOrNull { filterBean ->
                filterBean.children?.any { it === bean } == true
            } ?: return
            parent.select = parent.children?.all { it.select } == true
            return
        }
        children.forEach {
            it.select = bean.select
        }
    }

    override fun bindBinding(binding: RecyclerTextBinding, item: StockCheckDrawerItemBean) {
        binding.titleText.text = item.title
        // Null here means onBindingCreated installed no chip adapter, and then nothing is bound.
        val adapter = binding.listView.adapter as? StockCheckFilterChipAdapter
        adapter?.let {
            adapter.setList(item.list)
            adapter.setOnItemClickListener { _, _, position ->
                if (item.isMul) {
                    item.list.getOrNull(position)
                        ?.also {
                            it.select = it.select.not()
                            // With funType 7 a tap can change parent or child chips at other
                            // positions, so the whole grid is refreshed instead of one row.
                            if (item.funType == 7) {
                                syncChildSelection(item.list, it)
                                adapter.notifyDataSetChanged()
                            } else {
                                adapter.notifyItemChanged(position)
                            }
                        }
                    item.valueList = item.list.filter { it.select }.map { it.value ?: "" }
                } else {
                    // Tapping the selected chip clears it, and tapping another selects it and
                    // clears the rest. For example, if position 2 is already selected and is
                    // tapped again, every chip ends unselected and value becomes an empty string.
                    item.list.forEachIndexed { index, bean ->
                        bean.select = index == position && bean.select.not()
                    }
                    adapter.notifyDataSetChanged()
                    item.value = item.list.getOrNull(position)
                        ?.takeIf { it.select }?.value
                        ?: ""
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RecyclerTextBinding {
        return RecyclerTextBinding.inflate(inflater, parent, false)
    }

    override fun onBindingCreated(binding: RecyclerTextBinding) {
        super.onBindingCreated(binding)
        binding.listView.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = StockCheckFilterChipAdapter()
        }
    }

    override fun getDataClass(): Class<StockCheckDrawerItemBean> {
        return StockCheckDrawerItemBean::class.java
    }
}
