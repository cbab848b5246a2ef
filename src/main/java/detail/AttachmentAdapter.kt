/*
 * Binds each attachment row, picking its look from whether AttachmentFileHelper treats the name as
 * an image. Image files load a center-cropped, rounded preview from showUrl with 3dp side margins.
 * Other files get 19dp margins and a static icon from FileTypeUtils. Every row also shows the
 * attachment name.
 */
package detail

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import util.AttachmentFileHelper
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.library.view.model.AttachmentsBean
import filetype.FileTypeUtils
import library.IdRes
import library.LayoutIds
import com.chad.library.adapter.base.BaseQuickAdapter
import app.android.util.DensityUtils

class AttachmentAdapter(dataList: MutableList<AttachmentsBean>?)
    : BaseQuickAdapter<AttachmentsBean, BaseViewHolder>(LayoutIds.itemAttachment, dataList) {
    override fun convert(holder: BaseViewHolder, item: AttachmentsBean) {
        val logo = holder.getView<ImageView>(IdRes.ivAttachment)
        // The safe cast yields null when the ImageView is not inside a ConstraintLayout, and the
        // margin calls are then skipped.
        val layoutParams : ConstraintLayout.LayoutParams? = logo.layoutParams as? ConstraintLayout.LayoutParams
        if (AttachmentFileHelper.isImage(item.name)) {
            layoutParams?.setMargins(DensityUtils.dp2px(3f), 0, DensityUtils.dp2px(3f), 0)
            // RoundedCorners takes its radius in pixels, so 8 is not scaled by screen density like
            // the margins are.
            Glide.with(context).load(item.showUrl).apply(RequestOptions().transform(CenterCrop(), RoundedCorners(8))).into(logo)
        } else {
            layoutParams?.setMargins(DensityUtils.dp2px(19f), 0, DensityUtils.dp2px(19f), 0)
            // Cancels any image load still attached to a recycled view, so a late preview cannot
            // replace the icon set below.
            Glide.with(context).clear(logo)
            // A non-blank attachmentSuffix picks the icon. A null or blank suffix makes the icon
            // come from the file name instead.
            logo.setImageResource(
                if (item.attachmentSuffix.isNullOrBlank())
                    FileTypeUtils.getFileIconRes(context, item.name)
                else FileTypeUtils.getFileIconRes(context, item.attachmentSuffix))
        }
        holder.setText(IdRes.tvAttachmentName, item.name)
    }
}
