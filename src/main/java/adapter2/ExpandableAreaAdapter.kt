/*
 * Shows area groups, each with a check icon, a label and a nested list of its children, and keeps
 * a group's selection in step with its children's. A child click toggles that child and marks the
 * group selected only when all its children are selected. A header click toggles the group and
 * copies its state to every child. Both paths report to the listener with the stored position and
 * whether every group is now selected.
 */
package adapter2

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.base.bean.AreaChooseData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ImagePlaceholders
import app.IncludeLayoutIds
import app.ViewIds

class ExpandableAreaAdapter(list:  MutableList<AreaChooseData>) :
    BaseQuickAdapter<AreaChooseData, BaseViewHolder>(IncludeLayoutIds.expandableAreaLayout,list){

    private var selectListener: OnChildSelectedListener? = null
    /**
     * Set from outside through setPosition and passed unchanged to the listener; it is not a row
     * index.
     */
    private var position = 0

    override fun convert(holder: BaseViewHolder, item: AreaChooseData) {
        holder.setImageResource(ViewIds.ivCheck, if(item.selected) ImagePlaceholders.checked else ImagePlaceholders.unchecked)
             .setText(ViewIds.tvLabel, item.label)
        val rc = holder.getView<RecyclerView>(ViewIds.rvChildren)
        // A new child adapter and layout manager are created on each bind, and only for groups
        // whose children list is not null.
        item.children?.let {childData->
            val childAdapter = AreaChildAdapter(childData)
            rc.layoutManager = LinearLayoutManager(rc.context)
            rc.adapter = childAdapter
            childAdapter.setOnItemClickListener { _, _, i ->
                childData[i].selected = !childData[i].selected
                childAdapter.notifyItemChanged(i)
                item.selected = allSelected(childData)
                // The group icon is updated on the holder directly instead of rebinding the row,
                // so the nested list is not recreated.
                holder.setImageResource(ViewIds.ivCheck, if(item.selected) ImagePlaceholders.checked else ImagePlaceholders.unchecked)
                selectListener?.onSelectChanged(position, allSelected(data))
            }
        }
        holder.getView<LinearLayout>(ViewIds.llHeader).setOnClickListener {
            item.selected = !item.selected
            item.children?.forEach {child->
                child.selected = item.selected
            }
            // Rebinds the whole row, which rebuilds the child adapter so it shows the copied
            // states.
            notifyItemChanged(holder.adapterPosition)
            selectListener?.onSelectChanged(position, allSelected(data))
        }
    }

    /**
     * Null or empty data counts as all selected. The loop stops at the first unselected entry, so
     * [selected, unselected] gives false.
     */
    fun allSelected(data: List<AreaChooseData>?): Boolean {
        var all = true
        data?.let {
            val iterator = data.iterator()
            while (iterator.hasNext()){
                val bean = iterator.next()
                if (!bean.selected){
                    all = false
                    break
                }
            }
        }
        return all
    }

    fun setSelectListener(selectListener: OnChildSelectedListener) {
        this.selectListener = selectListener
    }

    interface OnChildSelectedListener{
        fun onSelectChanged(position: Int,selected: Boolean)
    }

    fun setPosition(position:Int){
        this.position = position
    }
}
