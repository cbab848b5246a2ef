/*
 * Binds transfer-order product rows on top of CountLimitedScanAdapter, which takes the count,
 * name, delete, minus and plus views from the getters here. convertItem first applies the shared
 * binding through bindItem2. It then shows the serial line only for large products and always
 * writes the stock line.
 */
package app.transfer.order

import android.view.View
import android.widget.TextView
import app.scan.ScanDismissListener
import app.util5.setTextOrHide
import com.ch999.soldalin.home.databinding.ItemTransferOrderProductBinding
import com.soldalin.home.helper.scan.transfer.model.data.TransferOrderProductData
import home.scan.CountLimitedScanAdapter

class TransferOrderProductAdapter(callback: ScanDismissListener) :
    CountLimitedScanAdapter<ItemTransferOrderProductBinding, TransferOrderProductData>(callback, ItemTransferOrderProductBinding::inflate) {
    override fun convertItem(binding: ItemTransferOrderProductBinding, item: TransferOrderProductData) {
        super.bindItem2(binding, item)
        binding.tvImei.visibility = if (item.isLargeProduct) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // When imei is null or empty, the serial falls back to scannedCode and then to an empty
        // string; rows hidden above skip this step, so they stay GONE.
        if (binding.tvImei.visibility == View.VISIBLE) {
            binding.tvImei.setTextOrHide("序列号：${if (item.imei.isNullOrEmpty()) item.scannedCode ?: "" else item.imei}")
        }
        binding.textFour.setTextOrHide("库存量：${item.stockCount}")
    }

    override fun getCountView(binding: ItemTransferOrderProductBinding): TextView {
        return binding.tvCount
    }

    override fun getNameView(binding: ItemTransferOrderProductBinding): TextView {
        return binding.tvName
    }

    override fun getClickableView(binding: ItemTransferOrderProductBinding): View {
        return binding.ivDelete
    }

    override fun getMinusView(binding: ItemTransferOrderProductBinding): View {
        return binding.ivMinus
    }

    override fun getPlusView(binding: ItemTransferOrderProductBinding): View {
        return binding.ivPlus
    }

}
