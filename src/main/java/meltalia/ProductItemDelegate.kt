/*
 * Binds one of a user's products into a card row, with ProductBindingInflater supplying the card.
 * The name goes into priceText, the price into subPriceText, the count into nameText and the time
 * into tagText.
 */
package meltalia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.databinding.ItemCardBinding
import app.ui.loadImage
import search.SearchItemBinder
import com.soldalin.home.search.model.data.HomeSearchUserProductData
import res.ColorRes
import ui.spans.RichTextBuilder

class ProductItemDelegate : SearchItemBinder<ItemCardBinding, HomeSearchUserProductData>(
    itemDataClass = HomeSearchUserProductData::class.java,
    onCreateViewBinding = ProductBindingInflater
) {

    override fun bind(
        binding: ItemCardBinding,
        item: HomeSearchUserProductData
    ) {
        applyBackground(binding.root, item)

        loadImage(binding.cover, item.image, ColorRes.productPlaceholder)
        binding.priceText.text = item.name
        // The price is prefixed with a yuan sign, so a price of 99 reads ￥99.
        binding.subPriceText.text = RichTextBuilder {
            appendChar('￥')
            appendText(item.price)
        }

        // The count line is hidden for a null or empty count; a count of 2 shows as x2, and text
        // is only set once it is visible.
        binding.nameText.isVisible = item.count.isNullOrEmpty().not()
        if (binding.nameText.isVisible) {
            binding.nameText.text = "x${item.count}"
        }

        binding.tagText.text = item.time
        // isInvisible hides the divider under the last product but keeps its space in the layout.
        binding.divider.isInvisible = item.isLastProduct
    }

    /**
     * Function object handed to the base binder as onCreateViewBinding; it forwards the inflater,
     * optional parent and attach flag unchanged to ItemCardBinding.inflate.
     */
    object ProductBindingInflater : (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> ItemCardBinding {

        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            root: Boolean
        ): ItemCardBinding {
            return ItemCardBinding.inflate(
                inflater,
                parent,
                root,
            )
        }

    }

}
