/*
 * Displays each TabData as an icon and a label, choosing the colour and image from the item's
 * isSelected flag, and reports taps with the tapped item and its position. This adapter never
 * changes isSelected itself. To move the highlight, the listener has to update the items and
 * rebind them.
 */
package app.sales.assistant

import app.listener.OnItemWithDataClickListener
import app.multitype.BindingProviderAdapter
import app.util5.ColorUtils
import app.viewholder.BindingViewHolder
import app.binding9.IconLabelBinding

class TabAdapter(private val onItemWithDataClickListener: OnItemWithDataClickListener<TabData>) :
    BindingProviderAdapter<IconLabelBinding, TabData>(IconLabelBinding::inflate) {

    override fun bindItem(
        binding: IconLabelBinding,
        item: TabData
    ) {
        binding.labelText.setText(item.name)
        binding.labelText.setTextColor(
            ColorUtils.getColor(
                binding.labelText.context,
                if (item.isSelected) ColorRes.tabSelected else ColorRes.tabNormal
            )
        )
        binding.iconImage.setImageResource(
            if (item.isSelected) item.selectedImageResId else item.normalImageResId
        )
    }

    override fun convertBinding(holder: BindingViewHolder<IconLabelBinding>, item: TabData) {
        super.convertBinding(holder, item)
        holder.itemView.setOnClickListener {
            // The item is captured at bind time, but the position is read at click time. While the
            // row is being removed, the position can be RecyclerView.NO_POSITION (-1).
            onItemWithDataClickListener.onItemClick(item, holder.bindingAdapterPosition)
        }
    }
}
