/*
 * Shows each URL string as one image, loading it into the item's image view with the shared image
 * placeholder.
 */
package ui.adapter

import app.image.ImageLoader
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gcssloop.widget.RCImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import res.Drawables
import res.Ids
import res.LayoutIds

class PreviewImageAdapter(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(LayoutIds.itemPreviewImage, data?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: String) {
        ImageLoader.loadUrlWithPlaceholder(
            item,
            holder.getView<RCImageView>(Ids.ivImage),
            Drawables.imagePlaceholder
        )
    }
}
