/*
 * Binds ReturnExchangeProductData into a row with an icon and three text lines. It passes the
 * dismiss callback on to CallbackItemAdapter and returns the icon as the row's clickable view.
 */
package returnexchange.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.IconTextsBinding
import app.scan.ScanDismissListener
import com.soldalin.home.helper.scan.distribution.model.data.ReturnExchangeProductData
import home.scan.strategy.CallbackItemAdapter

class ReturnExchangeProductBinder(callback: ScanDismissListener) :
    CallbackItemAdapter<IconTextsBinding, ReturnExchangeProductData>(callback) {
    
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): IconTextsBinding {
        return IconTextsBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: IconTextsBinding, item: ReturnExchangeProductData) {
        binding.firstText.text = item.getProductNameAndColor()
        // The serial-number line is filled only when isMobile is exactly true; a null or false
        // value clears it. A null or empty serial prints as "-", as does the order id on the next
        // line.
        binding.secondText.text = if (item.isMobile == true) "序列号：${item.imeiOrBarCode.let { if (it.isNullOrEmpty()) "-" else it }}" else null
        binding.thirdText.text = "分销单号：${item.orderId.let { if (it.isNullOrEmpty()) "-" else it }}"
    }

    override fun getClickableView(binding: IconTextsBinding): View {
        return binding.iconImage
    }
}
