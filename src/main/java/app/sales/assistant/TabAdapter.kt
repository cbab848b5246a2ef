package app.sales.assistant

import app.listener.OnItemWithDataClickListener
import app.multitype.BindingProviderAdapter
import app.util5.ColorUtils
import app.viewholder.BindingViewHolder
import com.ch999.sales.ai.databinding.AiSalesAssistantTabBinding

class TabAdapter(private val onItemWithDataClickListener: OnItemWithDataClickListener<TabData>) :
    BindingProviderAdapter<AiSalesAssistantTabBinding, TabData>(AiSalesAssistantTabBinding::inflate) {

    override fun bindItem(
        binding: AiSalesAssistantTabBinding,
        item: TabData
    ) {
        binding.tvName.setText(item.name)
        // Text color and icon both follow isSelected, so flipping the flag needs a rebind to show.
        binding.tvName.setTextColor(
            ColorUtils.getColor(
                binding.tvName.context,
                if (item.isSelected) ColorRes.tabSelected else ColorRes.tabNormal
            )
        )
        binding.iconImage.setImageResource(
            if (item.isSelected) item.selectedImageResId else item.normalImageResId
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<AiSalesAssistantTabBinding>, item: TabData) {
        super.onBindViewHolder(holder, item)
        holder.itemView.setOnClickListener {
            // The position is read at click time, not bind time. It reflects later moves and can
            // be NO_POSITION (-1) after removal.
            onItemWithDataClickListener.onItemClick(item, holder.bindingAdapterPosition)
        }
    }
}
