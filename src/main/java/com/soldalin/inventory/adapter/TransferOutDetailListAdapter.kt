/*
 * Binds each transfer-out goods row through data binding, choosing whether the amount field and
 * the barcode row show, and passes add, reduce and finished-edit events to an optional callback.
 * When the count field gains focus, the current count is read and the soft keyboard is watched.
 * Each time the keyboard hides, the callback gets the old and new counts. Losing focus stops that
 * watching. All rows share one keyboardUtil, so focus changes on any row act on the same helper.
 */
package com.soldalin.inventory.adapter

import android.app.Activity
import android.view.View
import android.widget.EditText

import androidx.databinding.DataBindingUtil

import com.ch999.soldalin.base.utils.SoldalinTools
import com.ch999.soldalin.inventory.R
import com.ch999.soldalin.inventory.databinding.ItemTransferoutDetailBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.TransferOrderDetailBean
import com.gardevex.mylib.utils.KeyboardUtil

class TransferOutDetailListAdapter(
    internal val mContext: Activity,
    private val scanned: Boolean,
    internal val eventCallBack: ItemEventCallBack?,
    listData: MutableList<TransferOrderDetailBean.Goods>
) : BaseQuickAdapter<TransferOrderDetailBean.Goods, BaseViewHolder>(R.layout.item_transferout_detail, listData) {

    /**
     * One helper for the whole adapter: a later focus gain on another row starts a new observation
     * on this same instance.
     */
    internal var keyboardUtil = KeyboardUtil()
    var isRecycle = false

    override fun convert(holder: BaseViewHolder, item: TransferOrderDetailBean.Goods) {
        val binding = DataBindingUtil.bind<ItemTransferoutDetailBinding>(holder.itemView)
        binding?.run {
            good = item
            // The amount field shows only in scanned mode for non-mobile goods: scanned=true with
            // isMobile=false shows it, while mobile goods never show it.
            showAmount = scanned && !item.isMobile
            // Checks the identifier that matches the goods kind: serialId for mobile goods,
            // barCode for others. Because && binds tighter than ||, a mobile item with only a
            // barCode set shows no barcode.
            showBarcode = item.isMobile && item.serialId.value.isNotEmpty() ||
                    !item.isMobile && item.barCode.value.isNotEmpty()
            event = ItemEvent()
            // Replaced on every bind, so a recycled row view keeps only the listener for the item
            // it now shows.
            etItemTransferoutDetailNumber?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Read when focus is gained so the callback can compare the count before and
                    // after editing.
                    val preNum = SoldalinTools.parseToInt(etItemTransferoutDetailNumber?.text.toString())
                    // preNum is fixed once per focus gain, so every keyboard hide during that
                    // focus reports against the same starting count, e.g. 3 before with 5 after,
                    // then 3 with 6.
                    keyboardUtil.observeSoftKeyboard(mContext, object : KeyboardUtil.OnSoftKeyboardChangeListener {
                        override fun onSoftKeyBoardChange(keyboardHeight: Int, isShown: Boolean) {
                            // the edited count is reported once the soft keyboard is hidden
                            if (!isShown) {
                                eventCallBack?.editInputFinish(
                                    etItemTransferoutDetailNumber!!,
                                    preNum,
                                    SoldalinTools.parseToInt(etItemTransferoutDetailNumber?.text.toString()),
                                    item
                                )
                            }
                        }
                    })
                } else {
                    // Pairs with observeSoftKeyboard on focus gain, so a row that has lost focus
                    // stops reporting edits.
                    keyboardUtil.removeGlobalOnLayoutListener(mContext)
                }
            }
        }
    }

    /**
     * Inner so the handlers can reach the adapter's eventCallBack. When that callback is null,
     * clicks do nothing.
     */
    inner class ItemEvent {

        //添加数量
        fun addCountClick(v: View, good: TransferOrderDetailBean.Goods) {
            eventCallBack?.addCountCallBack(good)
        }

        //减少数量
        fun reduceCountClick(v: View, good: TransferOrderDetailBean.Goods) {
            eventCallBack?.reduceCountCallBack(good)
        }
    }

    /**
     * Implemented by the adapter's owner, which applies count changes to the goods.
     */
    interface ItemEventCallBack {
        //添加数量
         fun addCountCallBack(good: TransferOrderDetailBean.Goods)

         //减少数量
         fun reduceCountCallBack(good: TransferOrderDetailBean.Goods)

        //修改商品数量
         fun editInputFinish(etCount: EditText, preNum: Int, curNum: Int, good: TransferOrderDetailBean.Goods)
    }
}
