/*
 * Fills a reusable icon-and-text row from a user label: the label's name is always written, and
 * the icon is shown only when the label has one. Rows come from IconTextBinding5.inflateWithParent
 * with the list's parent.
 */
package meltalia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.IconTextBinding5
import app.multitype.ViewBindingAdapter
import app.ui.loadImageOrHide
import com.soldalin.home.search.model.data.HomeSearchUserLabelData

class LabelItemDelegate : ViewBindingAdapter<IconTextBinding5, HomeSearchUserLabelData>() {

    override fun bindItem(
        binding: IconTextBinding5,
        item: HomeSearchUserLabelData
    ) {
        val iconView = binding.iconView
        val textView = binding.textView

        // A null or empty icon hides the view explicitly, so a recycled row never keeps an earlier
        // label's image.
        if (item.icon.isNullOrEmpty().not()) {
            iconView.isVisible = true
            loadImageOrHide(iconView, item.icon)
        } else {
            iconView.isVisible = false
        }

        textView.text = item.name
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): IconTextBinding5 {
        return IconTextBinding5.inflateWithParent(
            inflater,
            parent,
            false,
        )
    }

}
