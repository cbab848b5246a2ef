/*
 * Shows each FloatingActivityData as a row with its title and a delete button. The button passes
 * the item to FloatingWindowManager.removeData instead of changing the list here.
 */
package app.floating.view

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FloatingActivityItemBinding
import app.multitype.ViewBindingAdapter
import app.viewholder.BindingViewHolder
import com.ch999.lib.view.activity.FloatingActivityData
import floatwindow.FloatingWindowManager

class FloatingActivityAdapter : ViewBindingAdapter<FloatingActivityItemBinding, FloatingActivityData>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): FloatingActivityItemBinding {
        return FloatingActivityItemBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: FloatingActivityItemBinding, item: FloatingActivityData) {
        binding.tvTitle.text = item.title
    }

    override fun onViewHolderCreated(holder: BindingViewHolder<FloatingActivityItemBinding>) {
        super.onViewHolderCreated(holder)
        // The listener is set once per holder and looks up the position at click time; getOrNull
        // skips the click when the position is -1 or past the end of data.
        holder.binding.ivDelete.setOnClickListener {
            data.getOrNull(holder.adapterPosition)?.let {
                FloatingWindowManager.removeData(it)
            }
        }
    }
}
