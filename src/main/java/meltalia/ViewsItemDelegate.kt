/*
 * Shows a user's view count as a single title line, hidden when the count is zero or less.
 * ViewsBindingInflater supplies the row.
 */
package meltalia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.TitleTextBinding2
import search.SearchItemBinder

class ViewsItemDelegate : SearchItemBinder<TitleTextBinding2, UserViewsItem>(
    itemDataClass = UserViewsItem::class.java,
    onCreateViewBinding = ViewsBindingInflater
) {

    override fun bind(
        binding: TitleTextBinding2,
        item: UserViewsItem
    ) {
        binding.titleView.isVisible = item.data.viewsCount > 0
        // The text is set even while hidden; a count of 12 reads 12次浏览.
        binding.titleView.text = "${item.data.viewsCount}次浏览"
    }

    /**
     * Function object passed as onCreateViewBinding; it forwards its arguments unchanged to
     * TitleTextBinding2.inflate.
     */
    object ViewsBindingInflater : (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> TitleTextBinding2 {

        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            root: Boolean
        ): TitleTextBinding2 {
            return TitleTextBinding2.inflate(
                inflater,
                parent,
                root,
            )
        }

    }

}
