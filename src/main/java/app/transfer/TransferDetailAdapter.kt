/*
 * Renders each goods row of a transfer detail list. A row shows a name with an optional rounded
 * label and a red sample tag, labelled code lines, and either an editable checked count with
 * plus/minus buttons or, for mobile items, a read-only count. convert fills in texts and
 * visibility, then bindQuantityControls wires up the buttons and a QuantityWatcher. The buttons
 * only rewrite the field through adjustQuantity, while the watcher validates the value, updates
 * the item and notifies listener. Row state lives in the item objects, so a recycled row is
 * restored from chekNum.
 */
package app.transfer

import com.chad.library.adapter.base.BaseQuickAdapter
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.funcmodule.transfer.model.TransferDetailGoodsData
import res.AppDrawables
import res.LayoutIds
import res.StringIds
import res.ViewIds
import app.ui4.RoundedBackgroundSpan

/**
 * The constructor context is read to initialise nameSuffix; rows are inflated from
 * itemTransferDetailGoods.
 */
class TransferDetailAdapter(context: Context, data: MutableList<TransferDetailGoodsData>? = null) :
    BaseQuickAdapter<TransferDetailGoodsData, BaseViewHolder>(
        LayoutIds.itemTransferDetailGoods,
        data
    ) {

    interface OnGoodsChangedListener {
        fun onGoodsChanged(data: TransferDetailGoodsData)
    }

    /**
     * Called by QuantityWatcher when an item becomes fully checked; while it is null, no one is
     * notified.
     */
    var listener: OnGoodsChangedListener? = null

    // 有标签时拼接在商品名称后的文本
    var nameSuffix: String = context.getString(StringIds.goodsNameSuffix)

    //减少
    private fun onDecreaseClick(adapter: TransferDetailAdapter, editText: EditText, view: View) {
        adapter.adjustQuantity(true, editText)
    }

    //增加
    private fun onIncreaseClick(adapter: TransferDetailAdapter, editText: EditText, view: View) {
        adapter.adjustQuantity(false, editText)
    }

    //调整数量操作
    fun adjustQuantity(andDecrement: Boolean, editText: EditText) {
        // Empty or non-numeric text counts as 0. No bounds are applied here, because the setText
        // below passes through the row's QuantityWatcher, which turns -1 (from decrementing 0)
        // back into 0 and caps values above the required number.
        var currentQuantity = editText.text.toString().trim().toString().toIntOrNull() ?: 0
        if (andDecrement) {
            currentQuantity--
        } else {
            currentQuantity++
        }
        // Moves the cursor to the end, so further typing appends digits.
        editText.setText(currentQuantity.toString())
        editText.setSelection(currentQuantity.toString().length)
    }

    override fun convert(holder: BaseViewHolder, item: TransferDetailGoodsData) {
        // Also decides whether the divider is hidden and which background the row uses.
        val isLastItem = holder.absoluteAdapterPosition == data.size - 1;

        // Mobile items are identified by serial number and others by barcode; a code object with a
        // null or empty value does not count.
        val hasScanValue = if (item.isMobile) item.serialId?.value.isNullOrEmpty().not()
        else item.barCode?.value.isNullOrEmpty().not()
        val label = item.label ?: ""
        val name = item.name ?: ""
        // norealName is everything before the label, so its length is where the label span starts.
        val norealName = if (label.isBlank()) name else name.plus(nameSuffix)

        val sampleTag = if (!item.isMobile && item.sampleProduct == 1) {
            "（陈列机）"
        } else ""

        // ✅ 拼接最终显示文本
        val spannable = if (label.isBlank()) SpannableString("${name}${sampleTag}")
        else SpannableString("${norealName}${label}${sampleTag}")
        // Worked offsets: with a 5-char name, a 2-char suffix and a 3-char label, the label span
        // covers 7 to 10 and the 5-char sample tag covers 10 to 15. With an empty label, the tag
        // starts at name.length, which matches the shorter text.
        if (label.isBlank().not()) {
            // 圆角标签 span
            val labelSpan = RoundedBackgroundSpan(
                context,
                12f,
                0f,
                4f,
                2f,
                Color.parseColor("#FA6400"),
                0f,
                2f
            )
            labelSpan.setBackgroundColor(Color.parseColor("#1AFA6400")) // 橙色非纯色
            spannable.setSpan(
                labelSpan,
                norealName.length,
                norealName.length + label.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        if (sampleTag.isNotEmpty()) {
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFF15643")), // 红色字体
                norealName.length + label.length,
                norealName.length + label.length + sampleTag.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // A serial number with a value takes precedence over a barcode in tvScanCode; a code
        // object whose value is null produces no text instead of a bare label.
        holder.setText(ViewIds.tvGoodsName, spannable)
            .setText(ViewIds.tvTitle, item.title?.let { title ->
                title.value?.let { "${title.label}：${it}" }
            } ?: "")
            .setText(
                ViewIds.tvScanCode,
                item.serialId?.let { serialId ->
                    serialId.value?.let { "${serialId.label}：${it}" }
                } ?: item.barCode?.let { barCode ->
                    barCode.value?.let { "${barCode.label}：${it}" }
                } ?: ""
            )
            .setText(ViewIds.tvMkcId, item.mkcId?.let { mkcId ->
                mkcId.value?.let { "${mkcId.label}：${it}" } ?: ""
            } ?: "")
            .setText(ViewIds.tvUncheckedNum, "未核对：${item.unCheckNum}")
            .setText(ViewIds.tvCheckNum, "${item.chekNum}")
            .setGone(ViewIds.ivDecrease, item.isMobile)
            .setGone(ViewIds.etCheckNum, item.isMobile)
            .setGone(ViewIds.ivIncrease, item.isMobile)
            .setGone(ViewIds.tvCheckNum, item.isMobile.not())
            .setGone(ViewIds.tvScanCode, hasScanValue.not())
            .setGone(ViewIds.vDivider, isLastItem)

        // Without a scan value, tvScanCode is reused for the display number and tvDisplayNo is
        // emptied and hidden. In both cases the display number is visible only for mobile items or
        // sample products.
        if(hasScanValue) { //是否含有扫码属性
            holder.setText(
                ViewIds.tvDisplayNo,
                item.displayNo?.let { displayNo ->
                    displayNo.value?.let { displayNo.label + "：" + it } ?: ""
                } ?: "")
                .setGone(ViewIds.tvDisplayNo, !(item.isMobile || item.sampleProduct == 1))
        }else{
            holder.setText(ViewIds.tvScanCode, item.displayNo?.let { displayNo ->
                displayNo.value?.let { displayNo.label + "：" + it } ?: ""
            } ?: "")
                .setGone(ViewIds.tvScanCode, item.isMobile.not() && item.sampleProduct != 1)
            holder.setText(ViewIds.tvDisplayNo, "")
                .setGone(ViewIds.tvDisplayNo, true)
        }
        // Must be set on every bind, since a recycled holder may have been the last row before.
        holder.itemView.setBackgroundResource(
            if (isLastItem) AppDrawables.bgLastItem
            else AppDrawables.bgItem
        )
        // Runs on every bind, including for recycled holders that still carry an earlier item's
        // watcher.
        bindQuantityControls(holder, item)
    }


    /**
     * 绑定数量输入框和按钮的逻辑。
     */
    fun bindQuantityControls(holder: BaseViewHolder, data: TransferDetailGoodsData) {
        val incButton = holder.getView<ImageView>(ViewIds.ivIncrease) // 增加按钮
        val decButton = holder.getView<ImageView>(ViewIds.ivDecrease) // 减少按钮
        val quantityEdit = holder.getView<EditText>(ViewIds.etCheckNum) // 数量输入框
        val uncheckedText = holder.getView<TextView>(ViewIds.tvUncheckedNum) // 未核对数量文本
        // 绑定按钮点击事件
        incButton.setOnClickListener {
            onIncreaseClick(this, quantityEdit, it)
        }

        decButton.setOnClickListener {
            onDecreaseClick(this, quantityEdit, it)
        }

        // 移除旧的 TextWatcher
        val oldWatcher = quantityEdit.tag
        if (oldWatcher is TextWatcher) {
            quantityEdit.removeTextChangedListener(oldWatcher)
        }

        // 绑定输入框变化监听器
        val newWatcher = QuantityWatcher(data, quantityEdit, decButton, incButton, uncheckedText, this)
        quantityEdit.addTextChangedListener(newWatcher)
        // Attached before the initial setText that follows, so that call already clamps the stored
        // count and sets the buttons and unchecked label.
        quantityEdit.tag = newWatcher // 保存新的 Watcher

        // 初始化输入框显示
        quantityEdit.setText(data.chekNum.toString())

    }

    /**
     * Replaces any listener previously assigned through the public listener property.
     */
    fun setOnGoodsChangedListener(listener: OnGoodsChangedListener) {
        this.listener = listener
    }
}
