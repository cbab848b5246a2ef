/*
 * Binds a StockCheckDrawerData item to a two-text row, showing its title, hint and label, and
 * passes taps on the subtitle text to the supplied callback.
 */
package app.stockcheck

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding4.TwoTextRowBinding
import com.soldalin.inventory.check.model.data.StockCheckDrawerData

class StockCheckDrawerDelegate(val clickCallback: (StockCheckDrawerData) -> Unit) : MultiItemBindingAdapter<TwoTextRowBinding, StockCheckDrawerData>(1) {
    override fun bindBinding(binding: TwoTextRowBinding, item: StockCheckDrawerData) {
        binding.titleText.text = item.title
        binding.subtitleText.hint = item.hint
        binding.subtitleText.text = item.label
        // The listener is replaced on each bind, so a recycled row reports the item currently
        // bound to it rather than an earlier one.
        binding.subtitleText.setOnClickListener { clickCallback(item) }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): TwoTextRowBinding {
        return TwoTextRowBinding.inflate(inflater, parent, false)
    }

    override fun getDataClass(): Class<StockCheckDrawerData> {
        return StockCheckDrawerData::class.java
    }
}
