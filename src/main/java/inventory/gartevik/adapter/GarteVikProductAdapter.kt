/*
 * Shows product records in header-style rows. Each row has a name and three labelled values, and
 * each value part is drawn in the highlight color. Tapping a row's icon removes that item from the
 * adapter's list. The click listener is attached once per holder when it is created, while
 * bindItem refills the texts on every bind.
 */
package inventory.gartevik.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import app.binding4.ItemHeaderBinding
import app.multitype.ViewBindingAdapter
import app.res.ColorIds
import app.util5.ColorUtils
import app.viewholder.BindingViewHolder

import com.ch999.lib.common.provider.JiujiContextProvider
import com.soldalin.inventory.funcmodule.pjt.gartevik.model.data.PjtProductData

class GarteVikProductAdapter(
    data: MutableList<PjtProductData>
) : ViewBindingAdapter<ItemHeaderBinding, PjtProductData>(data) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemHeaderBinding {
        return ItemHeaderBinding.inflate(inflater, parent, false)
    }

    override fun onViewHolderCreated(holder: BindingViewHolder<ItemHeaderBinding>) {
        super.onViewHolderCreated(holder)
        holder.binding.icon.setOnClickListener {
            // The position is read at click time rather than at creation, because holders are
            // reused and positions shift after removals. NO_POSITION means the holder is no longer
            // bound to a position, so the tap is ignored.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) removeItem(position)
        }
    }

    override fun bindItem(binding: ItemHeaderBinding, item: PjtProductData) {
        binding.boldTitleText.text = item.getNameText()
        binding.subtitleText.text = buildColoredLabel("库存编号：", item.stockId)
        binding.titleText.text = buildColoredLabel("序列号：", item.imei)
        binding.statusText.text = buildColoredLabel("回收门店：", item.getAreaString())
    }

    fun removeItem(position: Int) {
        removeAt(position)
    }

    fun buildColoredLabel(
        label: String,
        value: String?
    ): SpannableStringBuilder {
        // Only the appended value carries the color span, and a null value appends an empty
        // string, leaving just the label. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // uncolored. The color is resolved against the current activity on each call.
        return SpannableStringBuilder(label).append(value ?: "",
            ForegroundColorSpan(
                ColorUtils.getColor(
                    JiujiContextProvider.getCurrentActivity(),
                    ColorIds.highlight
                )
            ),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
