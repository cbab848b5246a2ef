/*
 * Binds each attachment bean to a list row: the file name always shows, and the file's MIME type
 * decides whether the row shows a loaded image preview or a file-type icon. The action icon is
 * registered as a clickable child, so an owning adapter such as AnnexRecordsAdapter receives its
 * taps through the child-click listener.
 */
package app.menu

import com.chad.library.adapter.base.BaseQuickAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader
import app.resources.ids.Layouts
import app.resources.ids.ViewIds
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import filetype.FileTypeUtils
import common.StringUtils
import java.io.File

/**
 * 附件上传列表适配器。
 *
 * 每个附件显示缩略图（图片）或文件类型图标（非图片），以及文件名。
 */
class AdjunctUploadAdapter(data: MutableList<AdjunctUploadFileBean>) :
    BaseQuickAdapter<AdjunctUploadFileBean, BaseViewHolder>(Layouts.itemAdjunctUpload, data) {

    init {
        // 注册可点击的子 view
        addChildClickViewIds(ViewIds.ivAdjunctAction)
    }

    override fun convert(holder: BaseViewHolder, item: AdjunctUploadFileBean) {
        val ivImage = holder.getView<ImageView>(ViewIds.ivAdjunctImage)
        val ivType = holder.getView<ImageView>(ViewIds.ivAdjunctType)
        holder.getView<TextView>(ViewIds.tvAdjunctName).text = item.fileName

        // getMimeType must return a non-null type for every attachment path, because the !! turns
        // a null result into a NullPointerException during binding.
        val mimeType = FileTypeUtils.getMimeType(File(item.filePath))!!
        // This is a substring match, so image/png and image/jpeg both take the preview branch. The
        // two image views swap between VISIBLE and INVISIBLE rather than GONE, so each keeps its
        // space in the row.
        if (StringUtils.contains(mimeType, "image/")) {
            ivImage.visibility = View.VISIBLE
            ivType.visibility = View.INVISIBLE
            ImageLoader.loadImage(item.filePath, ivImage)
        } else {
            ivImage.visibility = View.INVISIBLE
            ivType.visibility = View.VISIBLE
            ivType.setImageResource(FileTypeUtils.getFileIconRes(context, item.fileName))
        }
    }
}
