/*
 * Renders a category title row by inflating a single-text binding and copying the item's name into
 * its text view; getDataClass ties this delegate to LibraryCategoryTitleData.
 */
package library.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding10.SingleTextBinding
import com.soldalin.library.home.model.data.LibraryCategoryTitleData

class CategoryTitleDelegate : MultiItemBindingAdapter<SingleTextBinding, LibraryCategoryTitleData>(2) {
    override fun getDataClass(): Class<LibraryCategoryTitleData> = LibraryCategoryTitleData::class.java

    override fun bindBinding(
        binding: SingleTextBinding,
        item: LibraryCategoryTitleData
    ) {
        binding.text.text = item.name
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SingleTextBinding {
        // Inflated without attaching to the parent, so the parent's layout params apply but the
        // caller adds the view.
        return SingleTextBinding.inflate(inflater, parent, false)
    }

}
