/*
 * Binds EndorseMenuData items as icon-and-label cells for a multi-type binding adapter. Each view
 * is inflated from IconTextBinding without being attached to its parent. Each item's title and
 * icon URL are written into that view.
 */
package home.endorse.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.databinding.IconTextBinding
import app.image.ImageLoader
import app.res.ColorRes
import com.soldalin.home.endorse.model.data.EndorseMenuData

class EndorseMenuItemAdapter : MultiItemBindingAdapter<IconTextBinding, EndorseMenuData>(2) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): IconTextBinding {
        return IconTextBinding.inflate(inflater, parent, false)
    }

    override fun bindBinding(binding: IconTextBinding, item: EndorseMenuData) {
        binding.run {
            label.text = item.title
            // The icon is loaded from the item's URL, with ColorRes.placeholder passed to
            // ImageLoader as the placeholder.
            ImageLoader.loadUrlWithPlaceholder(item.icon, icon, ColorRes.placeholder)
        }
    }

    /**
     * Returns the same type as the generic item parameter, as a runtime Class object.
     */
    override val itemClass: Class<EndorseMenuData>
        get() = EndorseMenuData::class.java
}
