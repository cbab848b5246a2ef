/*
 * Binds each filter item to a bold text view. Clicking the view opens a popup of the item's
 * options. The popup's callback first notifies the owner through onClickOption and then refreshes
 * the title. FilterOptionItem wraps each option, so any selection made in the popup is read from
 * and written straight to the option's own isSelected flag, and the item data itself keeps the
 * choice.
 */
package ai.qa.list

import android.widget.TextView
import app.bottomsheet.BaseSheetItem
import app.multitype.BindingProviderAdapter
import app.sales.assistant.AiSalesAssistantManager
import app.viewholder.BindingViewHolder
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaFilterOptionData
import app.binding9.BoldTextBinding

/// 过滤条件 Adapter
class FilterAdapter(
    private val onClickOption: () -> Unit
) : BindingProviderAdapter<BoldTextBinding, AISalesAssistantQaFilerItemData>(
    BoldTextBinding::inflate
) {

    class FilterOptionItem(
        val option: AISalesAssistantQaFilterOptionData
    ) : BaseSheetItem() {
        override var title: CharSequence? = option.label
        override var isSelected: Boolean
            get() = option.isSelected
            set(value) {
                option.isSelected = value
            }
    }

    override fun convertItem(
        binding: BoldTextBinding,
        item: AISalesAssistantQaFilerItemData
    ) {
    }

    override fun convertBinding(
        holder: BindingViewHolder<BoldTextBinding>,
        item: AISalesAssistantQaFilerItemData
    ) {
        super.convertBinding(holder, item)

        val binding = holder.binding
        binding.text.updateTitle(item)

        binding.root.setOnClickListener {
            AiSalesAssistantManager.showFilterPopup(
                binding.root,
                item,
                items = item.options.orEmpty().map {
                    FilterOptionItem(it)
                }
            ) {
                // The owner is notified before the title refresh, so any change it makes to the
                // item's label or enabled state is shown by updateTitle.
                onClickOption()

                binding.text.updateTitle(item)
            }
        }
    }

    /**
     * When showSelectedItemAsTitle is false, the plain title is shown. Otherwise an enabled item
     * shows selectedLabel, falling back to the title when it is null or empty. A disabled item
     * shows the first selected option's label, or the title if no option is selected.
     */
    private fun TextView.updateTitle(item: AISalesAssistantQaFilerItemData) {
        text = if (item.showSelectedItemAsTitle) {
            if (item.isEnabled) {
                item.selectedLabel.let {
                    if (it.isNullOrEmpty()) item.title.orEmpty() else it
                }
            } else {
                item.options.orEmpty().firstOrNull {
                    it.isSelected
                }?.label ?: item.title
            }
        } else {
            item.title
        }
    }
}
