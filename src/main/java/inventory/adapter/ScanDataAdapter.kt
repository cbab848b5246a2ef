/*
 * Binds scan results as a title with a count written as x followed by the number.
 */
package inventory.adapter

import android.view.View
import app.binding4.TitleSubtitleBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.ScanData
import ef.LayoutIds
import com.chad.library.adapter.base.BaseQuickAdapter

class ScanDataAdapter : BaseQuickAdapter<ScanData, BaseViewHolder>(LayoutIds.d0) {

    override fun convert(holder: BaseViewHolder, item: ScanData) {
        val binding = TitleSubtitleBinding.bind(holder.itemView)
        // A styled nameSpan takes precedence, and the plain name is used only when nameSpan is
        // null.
        binding.titleText.text = item.nameSpan ?: item.name
        binding.subtitleText.text = "x${item.number}"
        // A number of -1 hides the count line instead of showing x-1.
        binding.subtitleText.visibility = if (item.number == -1) View.GONE else View.VISIBLE
    }
}
