/*
 * Binds hot-sell ranking rows. Each row gets its item and a 1-based rank, and the number of values
 * decides the column weights and which texts are filled.
 */
package app.adapter3

import android.widget.LinearLayout
import app.databinding.HotSellItemBinding
import app.viewholder2.BindingViewHolder
import com.ch999.soldalin.base.bean.HotSellMobileChildItemData
import com.chad.library.adapter.base.BaseQuickAdapter
import res.LayoutIds

class HotSellAdapter() : BaseQuickAdapter<HotSellMobileChildItemData, BindingViewHolder<HotSellItemBinding>>(LayoutIds.item_hot_sell, null) {

    override fun convert(holder: BindingViewHolder<HotSellItemBinding>, item: HotSellMobileChildItemData) {
        val binding = holder.binding ?: return

        binding.setItem(item)
        // The first row is ranked 1, not 0.
        binding.setPosition(holder.absoluteAdapterPosition + 1)

        val list = item.values
        val size = list?.size ?: 0
        // One value gives weights of 7/0/3 (content/name/tag), so the name column collapses; any
        // other count gives 6/2/2. Both add up to 10.
        binding.contentLayout.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, if(size == 1) 7.0f else 6.0f)
        binding.nameText.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, if(size == 1) 0.0f else 2.0f)
        binding.tagText.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, if(size == 1) 3.0f else 2.0f)

        // With 1 value only the tag text is filled, with 2 the name then the tag, and with 0 or
        // more than 2 both are cleared so a reused row shows no old text.
        when(size) {
            1 -> {
                binding.tagText.text = list?.getOrNull(0)?.value ?: ""
            }
            2 -> {
                binding.nameText.text = list?.getOrNull(0)?.value ?: ""
                binding.tagText.text = list?.getOrNull(1)?.value ?: ""
            }
            else -> {
                binding.nameText.text = ""
                binding.tagText.text = ""
            }
        }


    }

}
