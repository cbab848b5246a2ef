/*
 * Draws each tag entirely from its data: text, background color, text color and a text size read
 * as sp. The list is copied on construction, so later changes to the caller's list are not seen
 * here.
 */
package library.home.ui

import android.util.TypedValue
import com.ch999.soldalin.base.vew.widget.RoundButton
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.library.home.model.data.LibraryTagData
import library.R
import com.chad.library.adapter.base.BaseQuickAdapter

class TagAdapter(data: List<LibraryTagData>) : BaseQuickAdapter<LibraryTagData, BaseViewHolder>(R.layout.library_item_tag_two,data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: LibraryTagData) {
        holder.getView<RoundButton>(R.id.tv_tag).apply {
            text = item.tag
            setBackgroundColor(item.bgColor)
            setTextColor(item.textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP,item.textSize)
        }
    }
}
