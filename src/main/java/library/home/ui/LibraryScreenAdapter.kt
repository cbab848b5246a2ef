/*
 * Renders filter sections: each LibraryScreenDataBean shows its title above a nested, wrapping
 * flexbox list of options. Sections of TYPE_LABEL get chips that toggle independently. Every other
 * type gets checkboxes, where one click leaves only that option selected. After each click the
 * section's valueList is rebuilt from the selection and sorted, the nested list is redrawn, and
 * the callback from setOnChanged runs.
 */
package library.home.ui

import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.soldalin.library.home.model.data.LibraryScreenDataBean
import com.soldalin.library.home.model.data.LibraryScreenItem
import library.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class LibraryScreenAdapter(data: MutableList<LibraryScreenDataBean>) :
    BaseMultiItemQuickAdapter<LibraryScreenDataBean, BaseViewHolder>(data) {
    companion object {
        const val TYPE_CHECKBOX = 1
        const val TYPE_LABEL = 2
    }

    /**
     * Stays null until setOnChanged is called; until then, clicks still update the data but notify
     * no one.
     */
    private var onChanged: (() -> Unit)? = null
    /**
     * Both inner adapters copy the option list, but the copies hold the same option objects. So
     * flipping selected through adapter.data is also seen in the section's items.
     */
    inner class CheckBoxAdapter(
        @LayoutRes layoutResId: Int,
        data: List<LibraryScreenItem>
    ) : BaseQuickAdapter<LibraryScreenItem, BaseViewHolder>(layoutResId, data.toMutableList()) {

        override fun convert(helper: BaseViewHolder, item: LibraryScreenItem) {
            helper.getView<CheckBox>(R.id.check_box).apply {
                text = item.label
                isChecked = item.selected
            }
        }

    }

    inner class ChipAdapter(
        @LayoutRes layoutResId: Int,
        data: List<LibraryScreenItem>
    ) : BaseQuickAdapter<LibraryScreenItem, BaseViewHolder>(layoutResId, data.toMutableList()) {

        override fun convert(helper: BaseViewHolder, item: LibraryScreenItem) {
            helper.getView<TextView>(R.id.screen_chip).apply {
                text = item.label
                isSelected = item.selected
            }
        }

    }

    /**
     * Both types share one header layout; the type only decides which nested adapter convert
     * builds.
     */
    init {
        //初始化的时候添加多类型渲染item
        addItemType(TYPE_CHECKBOX, R.layout.library_item_screen_header)
        addItemType(TYPE_LABEL, R.layout.library_item_screen_header)
    }

    override fun convert(helper: BaseViewHolder, item: LibraryScreenDataBean) {
        helper.setText(R.id.tv_title, item.title)
        item.items?.let { items ->
            val rv_screen = helper.getView<RecyclerView>(R.id.rv_screen)
            // Each bind rebuilds valueList from the selected flags, in item order; only a later
            // click sorts it.
            item.valueList = items.filter { it.selected }.map { it.value } as ArrayList<Int>
            val manager = FlexboxLayoutManager(context)
            manager.flexDirection = 0
            manager.flexWrap = 1
            rv_screen.layoutManager = manager
            if (item.type == TYPE_LABEL) {
                ChipAdapter(R.layout.library_item_screen_label, items).apply {
                    rv_screen.adapter = this

                    setOnItemClickListener { adapter, _, position ->
                        // Multi-select: toggle the clicked chip
                        val chip = (adapter.data as? MutableList<LibraryScreenItem>)?.get(position)
                        if (chip != null) {
                            chip.selected = !chip.selected
                        }
                        val selected = items.filter { it.selected }
                        // For example, with options valued 3, 1 and 2 and the first two selected,
                        // valueList becomes [3, 1] and is then sorted to [1, 3].
                        item.valueList = selected.map { it.value } as ArrayList<Int>
                        item.valueList.sort()
                        //刷新
                        adapter.notifyDataSetChanged()
                        onChanged?.invoke()
                    }
                }
            } else {
                CheckBoxAdapter(
                    R.layout.library_item_screen_checkbox,
                    items
                ).apply {
                    rv_screen.adapter = this
                    setOnItemClickListener { adapter, _, position ->
                        // Single-select: only the clicked item stays selected
                        val list = adapter.data as? MutableList<LibraryScreenItem>
                        val chip = list?.get(position)
                        list?.forEach {
                            it.selected = false
                        }
                        chip?.selected = true
                        item.valueList.clear()
                        // If the clicked option cannot be read, 0 is stored in its place.
                        item.valueList.add(chip?.value ?: 0)
                        item.valueList.sort()
                        //刷新
                        adapter.notifyDataSetChanged()
                        onChanged?.invoke()
                    }
                }
            }
        }

    }

    /**
     * Replaces any earlier callback, since only one is kept.
     */
    fun setOnChanged(block: () -> Unit) {
        onChanged = block
    }
}
