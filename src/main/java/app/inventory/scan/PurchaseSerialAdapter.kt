/*
 * Shows each purchase line's name, serial number with price, and scan count as "x" followed by the
 * count.
 */
package app.inventory.scan

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding4.TitleTextBinding
import app.multitype.ViewBindingAdapter
import com.soldalin.inventory.bean.PurchasingDetailsBean

class PurchaseSerialAdapter: ViewBindingAdapter<TitleTextBinding, PurchasingDetailsBean.ListBean>(){
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): TitleTextBinding {
        return TitleTextBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: TitleTextBinding, item: PurchasingDetailsBean.ListBean) {
        binding.titleText.text = item.name
        // With a null serialNumber the text would begin with spaces. trim removes them, so a price
        // of 12.00 shows as just "12.00".
        binding.secondText.text = "${item.serialNumber?:""}   ${item.priceString}".trim()
        binding.firstText.text = "x${item.scanCount}"
    }
}
