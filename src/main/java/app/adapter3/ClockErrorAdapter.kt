/*
 * Shows each clock error as an icon loaded from a URL with a placeholder, a title and content
 * text, plus a left image that appears only when the item has a link.
 */
package app.adapter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ImagePairBinding
import app.image.ImageLoader
import app.multitype.ViewBindingAdapter
import com.soldalin.home.attendance.model.data.ClockErrorData
import res.ColorRes2

class ClockErrorAdapter() : ViewBindingAdapter<ImagePairBinding, ClockErrorData>() {

    override fun bindItem(binding: ImagePairBinding, item: ClockErrorData) {

        val iconUrl = item.icon
        val appUrl = item.link
        val title = item.title
        val content = item.content

        ImageLoader.loadUrlWithPlaceholder(iconUrl, binding.rightImage, ColorRes2.ic_placeholder)
        binding.priceView.text = title
        binding.labelView.text = content


        // The link is not opened here; it only decides whether leftImage is visible.
        binding.leftImage.visibility = if(!appUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ImagePairBinding {
        return ImagePairBinding.inflate(inflater, parent, false)
    }

}
