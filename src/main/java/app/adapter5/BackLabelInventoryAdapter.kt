/*
 * Binds inventory product rows that show the area code, status, product name and sku, followed by
 * a nested list of label and value lines. Mobile items also show an in-stock date and list their
 * imeiList. Other items get a single barcode line instead. The companion extension setLabeledText
 * builds each label and value text with the value colored, and both the rows and the nested
 * ImeiAdapter use it. Tapping a row's image removes that row.
 */
package app.adapter5

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding4.RecyclerListBinding
import app.binding4.TextItemBinding
import app.color.ColorIds
import app.multitype.ViewBindingAdapter
import app.util5.ColorUtils
import app.util5.setTextOrHide
import app.viewholder.BindingViewHolder
import com.soldalin.inventory.funcmodule.elnovo.model.data.ElnoVoInventoryProductData
import com.soldalin.inventory.funcmodule.elnovo.model.data.ElnoVoInventoryProductImeiData

class BackLabelInventoryAdapter : ViewBindingAdapter<RecyclerListBinding, ElnoVoInventoryProductData>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerListBinding {
        return RecyclerListBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(
        binding: RecyclerListBinding,
        item: ElnoVoInventoryProductData
    ) {
        // A null areaCode shows as empty brackets, "[]".
        binding.titleText.text = "[${item.areaCode ?: ""}]"
        binding.secondButton.setTextOrHide(item.statusName)
        binding.subtitleText.text = item.getProductNameAndColor()
        // isMobile is nullable, and null counts as not mobile.
        val isMobile = item.isMobile == true
        binding.statusText.setLabeledText("sku_id", item.skuId)

        // Visibility is set on every bind because a recycled row may still carry the previous
        // item's state.
        binding.noteText.visibility = if (isMobile) View.VISIBLE else View.GONE
        if (isMobile) {
            binding.noteText.setLabeledText("入库日期", item.inStockDate)
        }

        // A non-mobile item whose barCode is null or empty shows "-" as its only value.
        val list = if (isMobile) {
            item.imeiList
        } else {
            listOf(
                ElnoVoInventoryProductImeiData(
                    label = "商品条码",
                    value = item.barCode.let { if (it.isNullOrEmpty()) "-" else it }
                )
            )
        }

        // The nested adapter and its layout manager are created only the first time a row's list
        // view is bound. Later binds of the recycled row reuse them and only replace the data.
        val adapter = (binding.listView.adapter as? ImeiAdapter) ?: ImeiAdapter().also {
            binding.listView.adapter = it
            binding.listView.layoutManager = LinearLayoutManager(binding.listView.context)
        }

        adapter.setList(list)
    }

    override fun convertBinding(
        holder: BindingViewHolder<RecyclerListBinding>,
        item: ElnoVoInventoryProductData
    ) {
        super.convertBinding(holder, item)
        holder.binding.imageView.setOnClickListener {
            // Position is read at click time so it stays correct after other rows are removed; it
            // is -1 if the holder is no longer bound.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) removeAt(position)
        }
    }

    /**
     * Nested adapter for the label and value lines under each row. Each entry's label and value go
     * through setLabeledText.
     */
    private class ImeiAdapter : ViewBindingAdapter<TextItemBinding, ElnoVoInventoryProductImeiData>() {

        override fun bindItem(binding: TextItemBinding, item: ElnoVoInventoryProductImeiData) {
            binding.labelText.setLabeledText(item.label, item.value)
        }

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): TextItemBinding {
            return TextItemBinding.inflate(inflater, parent, false)
        }
    }

    companion object LabelTextHelper {
        /**
         * The label is always shown, with null becoming empty text. The separator and the colored
         * value are appended only when the value is non-empty, so sku_id with a null value shows
         * just "sku_id".
         */
        fun TextView.setLabeledText(
            label: String?,
            value: String?
        ) {
            val builder = SpannableStringBuilder(label ?: "")

            if (!value.isNullOrEmpty()) {
                builder.append("：")
                // SPAN_EXCLUSIVE_EXCLUSIVE limits the color to exactly the value's characters.
                builder.append(
                    value,
                    ForegroundColorSpan(
                        ColorUtils.getColor(context, ColorIds.valueColor)
                    ),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            text = builder
        }
    }
}
