/*
 * Supplies a FrameRootBinding cell for CallTaskRecordBottomData items. Its bind step sets nothing,
 * so what the cell shows and its size come only from the inflated layout.
 */
package call.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding.FrameRootBinding
import com.soldalin.call.calling.model.data.CallTaskRecordBottomData

class CallTaskRecordBottomAdapter : MultiItemBindingAdapter<FrameRootBinding, CallTaskRecordBottomData>(5) {

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup) =
        FrameRootBinding.inflate(layoutInflater, parent, false)

    override fun bindBinding(binding: FrameRootBinding, item: CallTaskRecordBottomData) {
        //只占用空间不显示内容
    }

    /**
     * Returns the item class this adapter handles to the base adapter.
     */
    override fun getDataClass(): Class<CallTaskRecordBottomData> {
        return CallTaskRecordBottomData::class.java
    }
}
