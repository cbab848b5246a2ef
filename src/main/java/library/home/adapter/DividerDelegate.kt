/*
 * Renders a divider row by painting the root view of a plain binding with the item's color. Apart
 * from that, the class only supplies its data class and inflates the binding.
 */
package library.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding10.PlainRootBinding
import com.soldalin.library.home.model.data.LibraryDividerData

class DividerDelegate : MultiItemBindingAdapter<PlainRootBinding, LibraryDividerData>(0) {
    override fun getDataClass(): Class<LibraryDividerData> {
        return LibraryDividerData::class.java
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PlainRootBinding {
        return PlainRootBinding.inflate(inflater, parent, false)
    }

    override fun bindBinding(
        binding: PlainRootBinding,
        item: LibraryDividerData
    ) {
        // setBackgroundColor takes a packed color int, so item.color must hold a color value and
        // not a resource id.
        binding.rootCopy.setBackgroundColor(item.color)
    }

}
