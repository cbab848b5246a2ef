/*
 * Renders an empty-state row from its layout alone. bindBinding sets nothing, so every empty row
 * looks the same whatever the item holds.
 */
package library.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding10.EmptyStateBinding
import com.soldalin.library.home.model.data.LibraryEmptyData

class EmptyDelegate : MultiItemBindingAdapter<EmptyStateBinding, LibraryEmptyData>(5) {
    override fun getDataClass(): Class<LibraryEmptyData> {
        return LibraryEmptyData::class.java
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): EmptyStateBinding {
        return EmptyStateBinding.inflate(inflater, parent, false)
    }

    /**
     * No view depends on the item, so a recycled empty row needs no rebinding.
     */
    override fun bindBinding(
        binding: EmptyStateBinding,
        item: LibraryEmptyData
    ) {

    }


}
