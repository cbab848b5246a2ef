package inventory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding4.QuickTransferItemBinding2
import app.multitype.ViewBindingAdapter

class SerialNumberAdapter : ViewBindingAdapter<QuickTransferItemBinding2, String>() {

    init {
        // RecyclePurchasingAdapter treats a click on the first image as delete and the second as edit for
        // the serial at that position.
        addChildClickViewIds(res.ViewIds.quickFirstImage, res.ViewIds.quickSecondImage)
    }

    override fun bindItem(binding: QuickTransferItemBinding2, item: String) {
        binding.titleText.text = "序列号：$item"
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): QuickTransferItemBinding2 {
        return QuickTransferItemBinding2.inflate(inflater, parent, false)
    }
}
