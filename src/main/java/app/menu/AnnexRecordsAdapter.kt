/*
 * Renders each annex record as a titled section holding a three-column grid of its attachments,
 * built by a fresh AdjunctUploadAdapter on every bind. Tapping an attachment opens a preview from
 * its name and path. Tapping its action icon goes to the listener set through
 * setChildClickListener, with both the inner and outer positions.
 */
package app.menu

import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.Layouts
import app.resources.ids.ViewIds
import com.blankj.utilcode.util.SizeUtils
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.menu.bean.AnnexRecordsEntity
import filepreview.PreviewFacade

/**
 * 附件记录区适配器。
 */
class AnnexRecordsAdapter(data: MutableList<AnnexRecordsEntity>) :
    BaseQuickAdapter<AnnexRecordsEntity, BaseViewHolder>(Layouts.itemAnnexRecords, data) {

    /**
     * 附件列表内部子项点击回调。
     */
    fun interface AnnexChildClickListener {
        /**
         * position indexes the record's annexData, and adapterPosition is the record's own row in
         * this outer adapter.
         */
        fun onChildClick(position: Int, adapterPosition: Int, bean: AdjunctUploadFileBean?)
    }

    private var childClickListener: AnnexChildClickListener? = null

    override fun convert(holder: BaseViewHolder, item: AnnexRecordsEntity) {
        val customView = holder.getView<CustomHorizontalLayout>(ViewIds.chlAnnexTitle)
        val rvAnnex = holder.getView<RecyclerView>(ViewIds.rvAnnex)

        holder.setGone(ViewIds.viewAnnexExtra, true)
        customView.setLeftText(item.title)
        customView.nameTv.textSize = 14f

        // A new inner adapter and layout manager are created on each bind, so the listeners below
        // close over the item currently bound to this row.
        val annexAdapter = AdjunctUploadAdapter(item.annexData)
        rvAnnex.adapter = annexAdapter
        rvAnnex.layoutManager = GridLayoutManager(context, 3)

        // getOrNull guards against a position outside annexData, so a stale index opens nothing.
        annexAdapter.setOnItemClickListener { _, _, position ->
            if (item.annexData.getOrNull(position) != null) {
                PreviewFacade.previewAuto(
                    item.annexData[position].fileName,
                    item.annexData[position].filePath,
                )
            }
        }

        annexAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = item.annexData[position]
            if (view.id == ViewIds.ivAdjunctAction) {
                // The listener is read when the click happens, so one set after binding still
                // receives events.
                childClickListener?.onChildClick(position, holder.adapterPosition, bean)
            }
        }

        val padding = SizeUtils.dp2px(5f)
        rvAnnex.setPadding(padding, 0, padding, padding)
    }

    fun setChildClickListener(listener: AnnexChildClickListener) {
        childClickListener = listener
    }
}
