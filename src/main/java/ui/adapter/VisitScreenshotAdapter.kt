/*
 * Lists screenshot entries of two view types, type 1 with a label layout and type 2 with a
 * screenshot layout, which the multi-item base adapter chooses per item.
 */
package ui.adapter

import app.image.ImageLoader
import com.ch999.lib.visit.model.VisitScreenshotData
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gcssloop.widget.RCImageView
import res.Drawables
import res.Ids
import res.LayoutIds

class VisitScreenshotAdapter(data: MutableList<VisitScreenshotData>) :
    BaseMultiItemQuickAdapter<VisitScreenshotData, BaseViewHolder>(data) {

    override fun convert(holder: BaseViewHolder, item: VisitScreenshotData) {
        // Only type-2 items show an image and a file name.
        if (holder.itemViewType == 2) {
            ImageLoader.loadUrlWithPlaceholder(item.filePath, holder.getView<RCImageView>(Ids.ivImage), Drawables.imagePlaceholder)
            holder.setText(Ids.tvFileName, item.fileName)
        }
    }

    init {
        addItemType(1, LayoutIds.itemScreenshotLabel)
        addItemType(2, LayoutIds.itemScreenshot)
        // Registers the add, delete and image views so their taps reach the adapter's child click
        // listener set by its owner; convert itself binds no click handling.
        addChildClickViewIds(Ids.addScreenshotView, Ids.deleteScreenshotView, Ids.ivImage)
    }
}
