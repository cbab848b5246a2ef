/*
 * Renders a menu entry: ImageLoader loads the icon from iconUrl into the image view with
 * menu_placeholder as the placeholder drawable, and the label shows the name.
 */
package library.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding10.IconTextItemBinding
import app.image.ImageLoader
import app.res.LibraryDrawables
import com.soldalin.library.home.model.data.LibraryMenuData

class MenuDelegate : MultiItemBindingAdapter<IconTextItemBinding, LibraryMenuData>(1) {
    override fun getDataClass(): Class<LibraryMenuData> {
        return LibraryMenuData::class.java
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): IconTextItemBinding {
        return IconTextItemBinding.inflate(inflater, parent, false)
    }

    override fun bindBinding(
        binding: IconTextItemBinding,
        item: LibraryMenuData
    ) {
        // The placeholder drawable is passed along with the URL.
        ImageLoader.loadUrlWithPlaceholder(item.iconUrl, binding.icon, LibraryDrawables.menu_placeholder)
        binding.label.text = item.name
    }

}
