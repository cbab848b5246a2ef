package inventory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding4.QuickTransferItemBinding2
import app.multitype.ViewBindingAdapter
import ef.ViewIds

class SerialNumberAdapter : ViewBindingAdapter<QuickTransferItemBinding2, String>() {

    init {
        // RecyclePurchasingAdapter treats a click on g0 as delete and a click on i0 as edit for
        // the serial at that position.
        addChildClickViewIds(ViewIds.g0, ViewIds.i0)
    }

    override fun bindItem(binding: QuickTransferItemBinding2, item: String) {
        binding.titleText.text = "序列号：$item"
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): QuickTransferItemBinding2 {
        return QuickTransferItemBinding2.inflate(inflater, parent, false)
    }
}
