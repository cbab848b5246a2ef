package layout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.layout.AppraiseBinding
import app.layout.BarrierInfoBinding
import app.layout.ImageCaptionBinding
import app.layout.ImageTextBinding
import com.ch999.soldalin.R

// The share dialog's per-type previews (ChatShareBinderImpl). Each card reuses the chat item's
// binding of the same card.

private fun inflate(layout: Int, inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): View =
    inflater.inflate(layout, parent, false).also { if (attach) parent?.addView(it) }

open class SharePreviewBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

class ToolBarBindingBase(val text: TextView) : SharePreviewBinding(text) {
    companion object {
        fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
            ToolBarBindingBase(inflate(R.layout.share_preview_text, i, p, a) as TextView)
    }
}

class PictureBinding(root: View) : SharePreviewBinding(root) {
    val pictureIv: ImageView = root.findViewById(R.id.pictureIv)
    companion object {
        fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
            PictureBinding(inflate(R.layout.share_picture_preview, i, p, a))
    }
}

class BusinessCardBinding(root: View) : SharePreviewBinding(root) {
    val avatarImgView: ImageView = root.findViewById(R.id.avatar)
    val nameTextView: TextView = root.findViewById(R.id.name)
    val departmentTextView: TextView = root.findViewById(R.id.desc)
    companion object {
        fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
            BusinessCardBinding(inflate(R.layout.share_preview_card, i, p, a))
    }
}

class VideoBinding(root: View) : SharePreviewBinding(root) {
    val jmuiVideoIv: ImageView = root.findViewById(R.id.photoImage)
    val jmuiVideoTvDuration: TextView = root.findViewById(R.id.subtitle)
    companion object {
        fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
            VideoBinding(inflate(R.layout.share_preview_video, i, p, a))
    }
}

class FileBinding(val llFile: ImageTextBinding) : SharePreviewBinding(llFile.root) {
    companion object {
        fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
            FileBinding(ImageTextBinding.bind(inflate(R.layout.share_preview_file, i, p, a)))
    }
}

class StorageBinding(val llStorage: BarrierInfoBinding) : SharePreviewBinding(llStorage.root) {
    companion object {
        fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
            StorageBinding(BarrierInfoBinding.bind(inflate(R.layout.share_preview_storage, i, p, a)))
    }
}

class ArticleBinding(val llLink: ImageCaptionBinding) : SharePreviewBinding(llLink.root) {
    companion object {
        fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
            ArticleBinding(ImageCaptionBinding.bind(inflate(R.layout.share_preview_article, i, p, a)))
    }
}

class AppraiseDetailBinding(val llAppraiseDetail: AppraiseBinding) : SharePreviewBinding(llAppraiseDetail.root) {
    companion object {
        fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
            AppraiseDetailBinding(AppraiseBinding.bind(inflate(R.layout.share_preview_appraise, i, p, a)))
    }
}

/** The expense-bill card binds nothing yet (MessageCardBinders.bindExpenseBills is empty). */
class ExpenseBillsBinding(root: View) : SharePreviewBinding(root) {
    val llExpenseBills: ViewBinding get() = this
    companion object {
        fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
            ExpenseBillsBinding(FrameLayout(i.context).also { if (a) p?.addView(it) })
    }
}
