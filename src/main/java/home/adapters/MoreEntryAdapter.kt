/*
 * Binds MoreEntry items, whose itemType 4 matches this adapter's constructor argument. It shows
 * the title and attaches the entry's own listener to the text.
 */
package home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.databinding.FrameTextBinding3

class MoreEntryAdapter : MultiItemBindingAdapter<FrameTextBinding3, MoreEntry>(4) {
    override fun bindBinding(binding: FrameTextBinding3, item: MoreEntry) {
        binding.textView.text = item.title
        // A null clickListener clears any listener left over from a recycled row.
        binding.textView.setOnClickListener(item.clickListener)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): FrameTextBinding3 =
        FrameTextBinding3.inflate(inflater, parent, false)

    override val itemClass: Class<MoreEntry>
        get() = MoreEntry::class.java
}
