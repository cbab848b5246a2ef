/*
 * Binds one row per recycle product check, showing name and color, a checked or unchecked status
 * in its own color, the stock category, the serial and the stock number.
 */
package inventory.adapter

import app.util5.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.RecycleProCheckBean
import ef.ColorIds
import ef.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter

class RecycleProCheckAdapter(layoutResId: Int, data: ArrayList<RecycleProCheckBean>) :
    BaseQuickAdapter<RecycleProCheckBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: RecycleProCheckBean) {
        // Null name or color parts become empty strings, so a product named X with no color shows
        // X followed by a space. The category line would show a null name as text, but setGone
        // hides it whenever the name is null or blank.
        holder.setText(ViewIds.W4, "${item.productName ?: ""} ${item.productColor ?: ""}")
            .setText(
                ViewIds.Z4,
                "盘点状态：${if (item.isCheck) "已盘点" else "未盘点"}"
            )
            .setTextColor(
                ViewIds.Z4,
                ColorUtils.getColor(context, if (item.isCheck) ColorIds.f else ColorIds.c)
            )
            .setText(
                ViewIds.M4,
                "库存分类：${item.stockCategoryName}"
            )
            .setGone(
                ViewIds.M4,
                item.stockCategoryName.isNullOrBlank()
            )
        // These are set with a label only when the value is non-null. A null clears the view's
        // text.
        holder.setText(
            ViewIds.X4,
            item.imei?.let { "序列号:$it" } ?: ""
        )
        holder.setText(
            ViewIds.Y4,
            item.mkcId?.let { "库存编号:$it" } ?: ""
        )
    }
}
