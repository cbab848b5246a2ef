/*
 * Binds each menu entry into an item layout with an image and two texts: the icon resource, the
 * title, and the count as the subtitle.
 */
package endorse.ui

import app.multitype.ViewBindingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.soldalin.home.endorse.model.data.EndorseMainMenuData
import app.databinding.ImageTwoTextBinding

class EndorseMainMenuAdapter(data: MutableList<EndorseMainMenuData>) :
    ViewBindingAdapter<ImageTwoTextBinding, EndorseMainMenuData>(data) {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ImageTwoTextBinding {
        // Passes false for attachToRoot so the list attaches the row itself.
        return ImageTwoTextBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: ImageTwoTextBinding, item: EndorseMainMenuData) {
        binding.run {
            iconImage.setImageResource(item.menuIcon)
            titleText.text = item.title
            subtitleText.text = item.count.toString()

            // The count text is hidden when the count is 0 or negative.
            subtitleText.isVisible = item.count > 0
        }
    }

}
