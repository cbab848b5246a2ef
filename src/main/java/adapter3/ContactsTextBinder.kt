/*
 * Shows each String item as an image by passing the string to ImageLoader.loadImage as the source
 * for the inflated LinearImageBinding's image view.
 */
package adapter3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding8.LinearImageBinding
import app.image.ImageLoader
import app.multitype.ViewBindingAdapter

class ContactsTextBinder : ViewBindingAdapter<LinearImageBinding, String>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): LinearImageBinding {
        return LinearImageBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: LinearImageBinding, item: String) {
        ImageLoader.loadImage(item, binding.imageView)
    }
}
