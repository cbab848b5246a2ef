/*
 * Lists ScreenTreeData keys with an icon showing whether all are selected. A tap on the container
 * flips selectAll on the item itself, then passes positionStr and the new value to mCheckListener.
 */
package app.adapter2

import android.widget.LinearLayout
import app.callback.ValueChangeListener
import com.ch999.report.function.commonreport.model.data.ScreenTreeData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import res.DrawableRes
import res.IdRes
import res.LayoutIds

class ScreenTreeAdapter(data: MutableList<ScreenTreeData>,var mCheckListener: ValueChangeListener) :
    BaseQuickAdapter<ScreenTreeData, BaseViewHolder>(LayoutIds.screenTreeItem, data){
    override fun convert(holder: BaseViewHolder, item: ScreenTreeData) {
        holder.setImageResource(IdRes.icon,if (item.selectAll) DrawableRes.checked else DrawableRes.unchecked)
            .setText(IdRes.text,item.key)
        // The icon is not rebound in this listener, so the listener's owner must refresh the list
        // before the icon changes.
        holder.getView<LinearLayout>(IdRes.container).setOnClickListener {
            item.selectAll = !item.selectAll
            mCheckListener.onValueChanged(item.positionStr,item.selectAll)
        }
    }
}
