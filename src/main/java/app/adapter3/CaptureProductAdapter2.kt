/*
 * Binds one captured-product row: the name and colour, an optional stock-type suffix, the price
 * and the count, plus a nested list of linked gift items shown through a fresh
 * CaptureProductAdapter on every bind. Gift rows are edited through the nested adapter's click
 * listener. Removing a gift writes a new list back to giftVoList, and decrementing a gift changes
 * that gift object's counts. Both edits then fire onDataChangedListener, so the owner can react to
 * the changed CaptureProductInfoData.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.CaptureState
import app.databinding.StaffRankListBinding
import app.multitype.ViewBindingAdapter
import com.blankj.utilcode.util.ActivityUtils
import app.util5.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.soldalin.base.bean.CaptureProductInfoData
import dialog.DefaultDialogHelper
import res.ColorIds
import res.ViewIds

class CaptureProductAdapter2(data: MutableList<CaptureProductInfoData>) :
    ViewBindingAdapter<StaffRankListBinding, CaptureProductInfoData>(data) {

    /**
     * Fired only after a gift row is removed or decremented, once the change is already written
     * into the bound item.
     */
    var onDataChangedListener: (() -> Unit)? = null

    init {
        // These are the outer rows' child-click ids; this class does not handle them, so the
        // owner's child-click listener must.
        addChildClickViewIds(
            ViewIds.iv_delete,     // 移除整个商品
            ViewIds.iv_add,     // 赠品或服务 商品数量不可修改
            ViewIds.iv_reduce,     //减
            ViewIds.item_root,     //item
        )
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(binding: StaffRankListBinding, item: CaptureProductInfoData) {
        val stockType = item.productStockTypeName
        if (stockType.isNullOrEmpty().not()) {
            // SpanUtils applies a setter to the most recently appended text, so only the
            // stock-type suffix gets the stock colour.
            SpanUtils.with(binding.labelView)
                .append(item.productName + item.productColor)
                .append(" " + item.productStockTypeName)
                .setForegroundColor(ColorUtils.getColor(ColorIds.stock_type_text))
                .create()
        } else {
            binding.labelView.text = item.productName + item.productColor
        }

        // The `true` flag gives the sizes in sp, so "¥" is drawn at 12sp and the price at 16sp.
        SpanUtils.with(binding.hintView)
            .append("¥")
            .setFontSize(12, true)
            .append(item.sellPrice.toString())
            .setFontSize(16, true)
            .create()

        binding.valueView.text = item.counts.toString()

        bindGiftList(binding, item)

    }

    fun bindGiftList(binding: StaffRankListBinding, data: CaptureProductInfoData) {
        //关联商品列表
        val giftMList: MutableList<CaptureProductInfoData> = data.giftVoList?.toMutableList() ?: mutableListOf()
        // giftMList is a copy of giftVoList, but it holds the same gift objects, so count changes
        // reach giftVoList at once. Removals reach it only through the reassignment below.
        val adapter = CaptureProductAdapter(mutableListOf())

        // The text is set even when the view is hidden; it shows only when CaptureState.isCaptured
        // is true and inStockCount is above 0.
        binding.countView.visibility =
            if (CaptureState.isCaptured && data.inStockCount > 0) View.VISIBLE else View.GONE

        binding.countView.text = "现货库存：${data.inStockCount}"

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setList(giftMList)
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->

            val i = position

            when (view.id) {
                ViewIds.iv_delete -> {
                    //移除
                    giftMList.removeAt(position)
                    data.giftVoList = giftMList
                    adapter.setList(giftMList)
                    onDataChangedListener?.invoke()
                }
                ViewIds.iv_add -> {
                    //赠品或服务 商品数量不可修改
                    DefaultDialogHelper.showDialogWithTwoButtons(
                        ActivityUtils.getTopActivity(),
                        "关联赠品或有服务的商品数量不可修改"
                    )
                }

                ViewIds.iv_reduce -> {
                    //减
                    val adapterItem = giftMList[i]
                    // A gift's count never goes below 1 here: 3 becomes 2, then 1, and further
                    // taps return without any change or callback.
                    if (adapterItem.counts == 1) return@setOnItemChildClickListener

                    adapterItem.counts = adapterItem.counts - 1
                    adapter.notifyItemChanged(i)
                    onDataChangedListener?.invoke()
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): StaffRankListBinding {
        // attachToParent is false because the RecyclerView adds the row view itself.
        return StaffRankListBinding.inflate(inflater, parent, false)
    }

}
