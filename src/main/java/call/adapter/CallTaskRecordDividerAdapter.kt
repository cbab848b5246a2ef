/*
 * Supplies an EmptyFrameBinding cell for CallTaskRecordDividerData items. Binding sets nothing, so
 * the cell acts only as spacing whose size comes from the inflated layout alone.
 */
package call.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding.EmptyFrameBinding
import com.soldalin.call.calling.model.data.CallTaskRecordDividerData

class CallTaskRecordDividerAdapter : MultiItemBindingAdapter<EmptyFrameBinding, CallTaskRecordDividerData>(4) {

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup) =
        EmptyFrameBinding.inflate(layoutInflater, parent, false)

    override fun bindBinding(binding: EmptyFrameBinding, item: CallTaskRecordDividerData) {
        //只占用空间不显示内容
    }

    /**
     * Returns the item class this adapter handles to the base adapter.
     */
    override fun getDataClass(): Class<CallTaskRecordDividerData> {
        return CallTaskRecordDividerData::class.java
    }
}
