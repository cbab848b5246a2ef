/*
 * Lists clock-in Wi-Fi entries, with a dash for an empty name or MAC and a divider under every row
 * but the last.
 */
package app.adapter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.PriceRowBinding
import app.multitype.ViewBindingAdapter
import app.ui2.WifiInfo2
import app.util6.orDashIfEmpty

class DetailInfoAdapter: ViewBindingAdapter<PriceRowBinding, WifiInfo2>() {

    /** One clock-in Wi-Fi per row: its name on the left, its MAC on the right. */
    override fun bindItem(binding: PriceRowBinding, item: WifiInfo2) {
        // indexOf scans the list and returns the first equal entry, so equal duplicates share one
        // position.
        val position = data.indexOf(item)
        binding.oldPriceView.text = item.name.orDashIfEmpty()
        binding.priceView.text = item.mac.orDashIfEmpty()
        // With 3 rows, only position 2 (size - 1) hides its divider.
        binding.dividerView.visibility = if(position == data.size - 1) View.GONE else View.VISIBLE
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PriceRowBinding {
        return PriceRowBinding.inflate(inflater, parent, false)
    }

}
