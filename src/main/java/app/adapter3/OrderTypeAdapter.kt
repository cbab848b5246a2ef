/*
 * Binds each RecyclerOrderTypeData to a text-and-image row. The title and tips fill the two text
 * views, with null shown as empty text, and isSelect chooses between the selected and unselected
 * button image.
 */
package app.adapter3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.TextImageBinding
import app.multitype.ViewBindingAdapter
import app.res.ColorRes2
import com.soldalin.home.bean.RecyclerOrderTypeData

class OrderTypeAdapter(data: MutableList<RecyclerOrderTypeData>) :
    ViewBindingAdapter<TextImageBinding, RecyclerOrderTypeData>(data) {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TextImageBinding {
        return TextImageBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(
        binding: TextImageBinding,
        item: RecyclerOrderTypeData
    ) {
        binding.subtitleText.text = item.title.orEmpty()
        binding.titleText.text = item.tips.orEmpty()
        // The image is set on every bind, so a recycled row never keeps the previous item's
        // selection image.
        binding.iconImage.setImageResource(
            if (item.isSelect) ColorRes2.SELECT_ORDER_BTN else ColorRes2.UN_SELECT_ORDER_BTN,
        )
    }
}
