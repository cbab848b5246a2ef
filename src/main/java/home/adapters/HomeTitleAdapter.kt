/*
 * Shows the section heading of a HomeReceptionTitleData item and a "more" control that opens a
 * ReceptionDialog holding the item's whole list.
 */
package home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.barcode.ReceptionDialog
import app.databinding.DrawableTextItemBinding
import com.soldalin.home.bean.HomeReceptionTitleData
import com.js.custom.widget.DrawableTextView

class HomeTitleAdapter : MultiItemBindingAdapter<DrawableTextItemBinding, HomeReceptionTitleData>(2) {
    override val itemClass: Class<HomeReceptionTitleData> = HomeReceptionTitleData::class.java

    override fun bindBinding(binding: DrawableTextItemBinding, item: HomeReceptionTitleData) {
        binding.subtitleText.text = item.title

        //更多是否显示
        binding.titleText.apply {
            // The control appears only when the list has more than three entries: three entries
            // give GONE and four give VISIBLE. The listener is still set while the control is
            // hidden, but a GONE view receives no taps.
            visibility = if (item.list.size > 3) View.VISIBLE else View.GONE
            setOnClickListener { openAllList(this, item) }
        }
    }

    private fun openAllList(moreView: DrawableTextView, item: HomeReceptionTitleData) {
        ReceptionDialog(moreView.context, item.list).show()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): DrawableTextItemBinding =
        DrawableTextItemBinding.inflate(inflater, parent, false)

    companion object
}
