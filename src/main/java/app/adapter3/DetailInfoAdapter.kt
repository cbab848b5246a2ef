package app.adapter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.PriceRowBinding
import app.multitype.ViewBindingAdapter
import app.ui2.WifiInfo2
import app.util6.orDashIfEmpty

class DetailInfoAdapter: ViewBindingAdapter<PriceRowBinding, WifiInfo2>() {

    override fun bindItem(binding: PriceRowBinding, item: WifiInfo2) {
        // indexOf returns the first equal item, so duplicate entries share one position.
        val position = data.indexOf(item)
        binding.oldPriceView.text = item.label.orDashIfEmpty()
        binding.priceView.text = item.value.orDashIfEmpty()
        // Only the last row hides its divider. For example, with 3 rows, index 2 has none.
        binding.divider.visibility = if(position == data.size - 1) View.GONE else View.VISIBLE
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PriceRowBinding {
        return PriceRowBinding.inflate(inflater, parent, false)
    }

}
