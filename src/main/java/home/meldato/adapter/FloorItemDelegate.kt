/*
 * The row provider for view type 1 that binds HomeMeldaToItemData. It sets the divider, a
 * background rounded by the row's position in its group, an icon chosen by clickability and
 * category, and a drag handle. Taps on the row's click area are forwarded to the callback together
 * with the position.
 */
package home.meldato.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.databinding.IconTextBinding3
import app.android.util.DensityUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.home.floorsettting.model.data.HomeMeldaToItemData
import res.ColorRes
import res.ViewIds
import widget.drawable.ShapeFactory

/**
 * 楼层设置项
 */
class FloorItemDelegate(val adapterCallback: FloorItemClickCallback) : MultiItemBindingAdapter<IconTextBinding3, HomeMeldaToItemData>(1) {
    override val itemClass: Class<HomeMeldaToItemData>
        get() = HomeMeldaToItemData::class.java

    override fun bindBinding(binding: IconTextBinding3, item: HomeMeldaToItemData) {
        //分割线
        binding.divider.setDividerVisibility(item)
        //背景Shape
        binding.root.setItemBackground(item)

        binding.leftIcon.setImageResource(
            if (item.isClickable()) {
                // Clickable rows use the function icon when category is 100 and the enabled icon
                // otherwise. Non-clickable rows always use the disabled icon.
                if (item.category == 100) ColorRes.floorFunctionIcon else ColorRes.floorEnabledIcon
            } else {
                ColorRes.floorDisabledIcon
            }
        )
        binding.titleView.text = item.title
        // The handle is shown only for draggable rows.
        binding.rightIcon.visibility = if (item.isDraggable()) View.VISIBLE else View.GONE
    }

    override fun convertItem(helper: BaseViewHolder, item: HomeMeldaToItemData) {
        super.convertItem(helper, item)
        helper.getViewOrNull<View>(ViewIds.itemClickArea)?.setOnClickListener {
            // The position is read when the tap happens rather than at bind time, so it reflects
            // rows moved since binding.
            adapterCallback.onItemClick(helper.bindingAdapterPosition,item)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): IconTextBinding3 {
        return IconTextBinding3.inflate(inflater, parent, false)
    }

    private fun View.setItemBackground(data: HomeMeldaToItemData) {
        val spaceItem = data
        // A group's first and last rows get 12dp rounded corners on their outer edge, so
        // consecutive rows read as one block.
        background = ShapeFactory.createSegmentDrawable(
            spaceItem.isFirst,
            spaceItem.isLast,
            DensityUtils.dpToPxFloat(12),
            -1,
        )
    }

    private fun View.setDividerVisibility(data: HomeMeldaToItemData, last: Boolean = false) {
        if (last) {
            visibility = if (!data.isLast) View.GONE else View.VISIBLE
        } else {
            // Called with last = false. The last row's divider becomes INVISIBLE, which keeps its
            // space but hides it, while other rows show it.
            visibility = if (data.isLast) View.INVISIBLE else View.VISIBLE
        }
    }

}
