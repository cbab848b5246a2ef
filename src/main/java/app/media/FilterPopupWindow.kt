/*
 * Shows a full-width drop-down under an anchor view that lists filter options in a three-column
 * grid and reports the chosen ones through onSelectFilter. Each BottomSheetItem is wrapped in a
 * FilterItem, so taps change only the wrapper's selection until startShare copies it back to the
 * originals. In single-select mode a tap reports and dismisses at once; in multi-select mode the
 * reset and OK buttons are shown and report when pressed. Dismissing by an outside touch or the
 * bottom view reports nothing and leaves the original items unchanged.
 */
package app.media

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import app.bottomsheet.BaseSheetItem
import app.bottomsheet.BottomSheetItem
import app.multitype.BindingProviderAdapter
import app.android.util.DensityUtils
import com.ch999.soldalin.databinding.CommonDropDownFilterPopupWindowItemBinding
import binding.DropDownFilterPopupBinding
import com.blankj.utilcode.util.ColorUtils
import com.ch999.soldalin.R

class FilterPopupWindow(
    val context: Context,
    private val actions: List<BottomSheetItem>,
    private val multi: Boolean,
    val onSelectFilter: (List<BottomSheetItem>) -> Unit
) :
    PopupWindow(context) {

    /**
     * Holds the FilterItem wrappers; setupView installs it on the inflated list.
     */
    private val adapter = FilterAdapter();

    init {
        setupView()
    }

    private fun setupView() {
        isOutsideTouchable = true
        isFocusable = true
        isTouchable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = DropDownFilterPopupBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root

        // The local adapter shadows the field: an existing FilterAdapter on the list is reused,
        // otherwise the field's adapter is installed with a three-column grid and the tap handler.
        val adapter = binding.recyclerView.let {
            val adapter = it.adapter
            if (adapter is FilterAdapter) {
                adapter
            } else {
                it.adapter = this.adapter
                it.layoutManager = GridLayoutManager(it.context, 3)
                // With no item animator, notifyItemChanged redraws a toggled item without a change
                // animation.
                it.itemAnimator = null
                this.adapter.setOnItemClickListener { adapter, view, position ->
                    toggleList(position)
                }
                this.adapter
            }
        }
        adapter.setList(actions.map {
            FilterItem(it)
        })
        binding.btnReset.visibility = if (multi) View.VISIBLE else View.GONE
        binding.btnReset.setOnClickListener {
            reset()
        }
        binding.btnOk.visibility = if (multi) View.VISIBLE else View.GONE
        binding.btnOk.setOnClickListener {
            startShare()
        }
        binding.bottomView.setOnClickListener {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Calls unwrap on every wrapper for its side effect of writing each selection back to the
     * original item, then passes on the selected wrappers, not the originals.
     */
    private fun startShare() {
        onSelectFilter(
            adapter.data.filter {
                (it as? FilterItem)?.unwrap()
                it.isSelected
            })
        dismiss()
    }

    /**
     * Clears every wrapper without refreshing rows, since startShare reports an empty list and
     * dismisses right after.
     */
    private fun reset() {
        adapter.data.forEach {
            it.isSelected = false
        }
        startShare()
    }

    /**
     * Compares each item's state before and after the tap so only changed rows are redrawn.
     * Example, single-select with A selected: tapping B clears A, selects B, notifies both rows
     * and reports [B]; tapping the selected A instead reports an empty list.
     */
    private fun toggleList(position: Int) {
        adapter.data.forEachIndexed { index, bottomSheetItem ->
            val selected = bottomSheetItem.isSelected
            if (index == position) {
                bottomSheetItem.isSelected = !bottomSheetItem.isSelected
            } else {
                if (!multi) {
                    bottomSheetItem.isSelected = false
                }
            }
            if (selected != bottomSheetItem.isSelected) {
                adapter.notifyItemChanged(index)
            }
        }
        if (!multi) {
            startShare()
        }
    }

    companion object {
        fun show(
            anchor: View,
            actions: List<BottomSheetItem>,
            multi: Boolean,
            onSelectFilter: (List<BottomSheetItem>) -> Unit
        ) {
            val context = anchor.context
            FilterPopupWindow(context, actions, multi, onSelectFilter).showAsDropDown(anchor)
        }
    }

    class FilterAdapter :
        BindingProviderAdapter<CommonDropDownFilterPopupWindowItemBinding, BottomSheetItem>(
            CommonDropDownFilterPopupWindowItemBinding::inflate
        ) {
        /**
         * Selected items get the primary text color, setSize with 1dp in pixels and the primary
         * color, and a tinted background; other items get 0 and neutral colors.
         */
        override fun bindItem(binding: CommonDropDownFilterPopupWindowItemBinding, item: BottomSheetItem) {
            binding.contentText.let { textView ->
                textView.text = item.title
                textView.setTextColor(
                    ColorUtils.getColor(
                        if (item.isSelected) R.color.colorPrimary else com.torvinor.imkit.R.color.c_333333
                    )
                )
                textView.setSize(
                    if (item.isSelected) DensityUtils.dp2px(1) else 0,
                    ColorUtils.getColor(R.color.colorPrimary)
                )
                textView.setBackgroundColor(
                    ColorUtils.getColor(
                        if (item.isSelected) R.color.colorPrimary_alpha_10 else R.color.c_f5f5f5
                    )
                )
            }
        }
    }

    /**
     * Copies the title (null becomes empty) and the selection once at construction; later toggles
     * stay in the wrapper until unwrap.
     */
    class FilterItem(private val item: BottomSheetItem) : BaseSheetItem() {
        override val title: CharSequence = item.title ?: ""
        override var isSelected: Boolean = item.isSelected

        fun unwrap(): BottomSheetItem {
            item.isSelected = isSelected
            return item
        }
    }
}
