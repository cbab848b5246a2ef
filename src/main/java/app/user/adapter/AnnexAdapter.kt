package app.user.adapter

import android.widget.ImageView
import app.image.ImageLoader
import com.ch999.soldalin.R
import com.ch999.soldalin.user.bean.Annex
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import filepreview.PreviewFacade

/** The images of a visit log, four a row; a tap previews the file. */
class AnnexAdapter(data: MutableList<Annex>) :
    BaseQuickAdapter<Annex, BaseViewHolder>(R.layout.item_annex, data) {

    override fun convert(holder: BaseViewHolder, item: Annex) {
        val image = holder.getView<ImageView>(R.id.annex_image)
        ImageLoader.loadUrl(item.filePath, image)
        image.setOnClickListener { PreviewFacade.previewAuto(item.fileName, item.filePath) }
    }
}
