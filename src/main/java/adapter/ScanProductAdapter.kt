package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.scan.ScanDismissListener
import com.ch999.soldalin.home.databinding.ItemTransferOrderProductBinding
import com.soldalin.home.helper.scan.purchase.model.data.PurchaseOrderProductData
import home.scan.strategy.CallbackItemAdapter

/** The products scanned into a purchase order: name and count, which plus and minus change (not below 1). */
class ScanProductAdapter(callback: ScanDismissListener) :
    CallbackItemAdapter<ItemTransferOrderProductBinding, PurchaseOrderProductData>(callback) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ItemTransferOrderProductBinding.inflate(inflater, parent, false)

    override fun getClickableView(binding: ItemTransferOrderProductBinding): View = binding.ivDelete

    override fun bindItem(binding: ItemTransferOrderProductBinding, item: PurchaseOrderProductData) {
        binding.tvName.text = item.getProductNameAndColor()
        binding.tvImei.visibility = View.GONE
        binding.textFour.visibility = View.GONE
        binding.tvCount.text = item.count.toString()
        binding.ivPlus.setOnClickListener { changeCount(binding, item, item.count + 1) }
        binding.ivMinus.setOnClickListener { changeCount(binding, item, item.count - 1) }
    }

    private fun changeCount(binding: ItemTransferOrderProductBinding, item: PurchaseOrderProductData, count: Int) {
        if (count < 1) return
        item.count = count
        binding.tvCount.text = count.toString()
        callback.onDismiss()
    }
}
