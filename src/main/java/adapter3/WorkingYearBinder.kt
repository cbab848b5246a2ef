/*
 * Binds a working-year entry's icon in two ways. bindItem loads it into an inflated
 * ImageViewBinding without a placeholder. convert loads it into a BaseViewHolder's ivIcon view
 * with the icon placeholder. Both paths turn a null icon into an empty string, and neither shows
 * the description.
 */
package adapter3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.image.ImageLoader
import app.binding8.ImageViewBinding
import app.multitype.ViewBindingAdapter
import com.ch999.soldalin.contacts.detail.model.data.WorkingYearInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.ContactsViewIds
import res.ResourceIds

internal class WorkingYearBinder: ViewBindingAdapter<ImageViewBinding,WorkingYearInfo>() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ImageViewBinding {
        return ImageViewBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: ImageViewBinding, item: WorkingYearInfo) {
        ImageLoader.loadImage(item.icon ?: "", binding.image)
    }

    fun convert(helper: BaseViewHolder, item: WorkingYearInfo) {
        ImageLoader.loadUrlWithPlaceholder(item.icon?:"",helper.getView(ContactsViewIds.ivIcon),ResourceIds.iconPlaceholder)
    }
}
