package home.scan.strategy

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.multitype.ViewBindingAdapter
import app.scan.ScanDismissListener
import app.viewholder.BindingViewHolder
import com.soldalin.home.helper.scan.model.data.ScanAddProductData

abstract class CallbackItemAdapter<VB : ViewBinding, T : ScanAddProductData>(
    val callback: ScanDismissListener
) : ViewBindingAdapter<VB, T>() {

    override fun onViewHolderCreated(holder: BindingViewHolder<VB>) {
        super.onViewHolderCreated(holder)
        // Items without a clickable view get no remove handler.
        val icon = getClickableView(holder.binding)
        if(icon == null) return
        // The position is read at click time because it shifts as earlier rows are removed; it is
        // -1 if the holder is no longer bound. The listener is notified after removal.
        icon.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            removeAt(position)
            callback.onDismiss()
        }
    }

    abstract fun getClickableView(binding: VB): View?
}
