/*
 * Renders cutting-film details as a mix of group rows, each a title with a flow of product tags,
 * and single association rows. Tapping a tag or an association row passes its CutBean to the
 * listener set through setCutListener, which is read at click time. Groups whose title contains 历史
 * are shown as history: clear controls are visible and tags use the history layout.
 */
package app.menu

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.resources.ids.Layouts
import app.resources.ids.ViewIds
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.menu.bean.CutBean
import com.soldalin.menu.bean.MultiCuttingFilmBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import common.StringUtils

/**
 * 裁膜详情混合列表适配器。
 *
 * 数据中的 item 要么是普通组（MultiCuttingFilmBean.COMMON），
 * 要么是组关联（MultiCuttingFilmBean.ASSOCIATION），分别处理。
 */
class MultiCuttingFilmAdapter(data: MutableList<MultiCuttingFilmBean>) :
    BaseMultiItemQuickAdapter<MultiCuttingFilmBean, BaseViewHolder>(data) {

    /**
     * Receives the CutBean of a tapped tag or association row.
     */
    interface CutClickListener {
        fun onCutClick(cutBean: CutBean)
    }

    private var cutListener: CutClickListener? = null

    init {
        addItemType(MultiCuttingFilmBean.COMMON, Layouts.itemCuttingFilmCommon)
        addItemType(MultiCuttingFilmBean.ASSOCIATION, Layouts.itemCuttingFilmAssociation)
    }

    override fun convert(holder: BaseViewHolder, item: MultiCuttingFilmBean) {
        when (item.itemType) {
            MultiCuttingFilmBean.COMMON -> {
                val data = item.titleCutBean
                holder.setText(ViewIds.tvTitle, data?.title)
                // COMMON rows require a titleCutBean. If it is null, the title is cleared first
                // and then this !! throws.
                data!!
                if (StringUtils.contains(data.title, "历史")) {
                    holder.setGone(ViewIds.tvHistoryClear, false)
                    holder.setGone(ViewIds.ivHistoryClear, false)
                } else {
                    holder.setGone(ViewIds.tvHistoryClear, true)
                    holder.setGone(ViewIds.ivHistoryClear, true)
                }
                // A new TagAdapter is created on each bind, and each tag reads productName from
                // data.list by its position.
                holder.getView<TagFlowLayout>(ViewIds.tflCut).adapter =
                    object : TagAdapter<CutBean>(data.list) {
                        override fun getView(parent: FlowLayout, position: Int, item: CutBean): View {
                            val tv = LayoutInflater.from(context).inflate(
                                if (StringUtils.contains(data.title, "历史"))
                                    Layouts.itemCutTagHistory
                                else
                                    Layouts.itemCutTag,
                                null,
                            )
                            tv.findViewById<TextView>(ViewIds.tvTag).text = data.list[position].productName
                            return tv
                        }
                    }
                holder.getView<TagFlowLayout>(ViewIds.tflCut).setOnTagClickListener { _, position, _ ->
                    cutListener?.onCutClick(data.list[position])
                    false
                }
            }

            MultiCuttingFilmBean.ASSOCIATION -> {
                holder.setText(ViewIds.tvAssociation, item.association?.productName)
                // ASSOCIATION rows expect a non-null association. The !! runs only when the row is
                // tapped, so a null value fails at click time rather than at bind time.
                holder.itemView.setOnClickListener {
                    cutListener?.onCutClick(item.association!!)
                }
            }
        }
    }

    fun setCutListener(listener: CutClickListener) {
        this.cutListener = listener
    }
}
