/*
 * Binds a text item into a card header: the item's title goes to footerView, the supplier's result
 * goes to subtitleView, and imageView is always hidden. item.binder runs last, so it can override
 * anything set above.
 */
package meltalia

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.databinding.CardHeaderBinding
import search.SearchItemBinder
import ui.spans.LinkMovementHelper

class UserInfoItemProvider : SearchItemBinder<CardHeaderBinding, BindableTextItem>(BindableTextItem::class.java, CardHeaderBinding::inflateWithParent) {
    override fun bind(
        binding: CardHeaderBinding,
        item: BindableTextItem
    ) {
        applyBackground(binding.root, item)

        binding.footerView.text = item.title

        binding.subtitleView.isVisible = item.titleSupplier != null
        if (binding.subtitleView.isVisible) {
            binding.subtitleView.text = item.titleSupplier?.invoke()
        }

        // subtitleView and recyclerView are shown alternately: a supplier shows the subtitle and
        // hides recyclerView, and no supplier does the reverse.
        binding.recyclerView.isGone = item.titleSupplier != null
        binding.imageView.isGone = true

        LinkMovementHelper.disableLinkMovement(binding.subtitleView)
        item.binder?.invoke(binding)
    }
}
