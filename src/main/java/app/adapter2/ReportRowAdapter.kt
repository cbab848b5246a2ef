/*
 * Renders one report table row as a fixed leading cell from fixedData plus a horizontal
 * RecyclerView of the row's other ReportData cells. The fixedData type sets the row height and
 * text size, and also decides whether the scrolling cells are bold. Clicks on the fixed cell, or
 * on any cell's text, go to clickCallback. Each inner RecyclerView is passed to scrollHelper.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.RecyclerTextBinding
import app.multitype.ViewBindingAdapter
import app.report.ReportItemBinder
import app.android.util.DensityUtils
import app.util6.orDefaultIfEmpty
import com.ch999.report.function.commonreport.model.data.ReportData
import com.ch999.report.function.commonreport.model.data.ReportRowData
import report.RecyclerSyncHelper
import res.IdRes

class ReportRowAdapter(val scrollHelper: RecyclerSyncHelper, val clickCallback:(ReportData)->Unit) : ViewBindingAdapter<RecyclerTextBinding, ReportRowData>() {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerTextBinding {
        return RecyclerTextBinding.inflate(inflater,parent,false)
    }

    override fun bindItem(
        binding: RecyclerTextBinding,
        item: ReportRowData
    ) {
        val data=item.fixedData
        // Type 2 gets a 55dp row and every other type gets 44dp; the text size is 16sp for type 2,
        // 14sp for type 1 and 12sp for anything else.
        binding.root.layoutParams.height=DensityUtils.dpToPx(if (data.type==2) 55 else 44)
        binding.text.apply {
            textSize=if (data.type==2) 16f else if (data.type==1 ) 14f else 12f
            ReportItemBinder.applyBackground(this,data)
            ReportItemBinder.applyTextColor(this,data)
            text=data.msg.orDefaultIfEmpty("-")
            setOnClickListener {
                clickCallback.invoke(item.fixedData)
            }
        }
        binding.recycler.apply {
            layoutManager= LinearLayoutManager(context , RecyclerView.HORIZONTAL , false)
            // A new adapter and layout manager are created on every bind, and any non-zero type
            // draws the cells in bold.
            val adapter=ReportTitleAdapter(data.type!=0)
            adapter.apply {
                setList(item.list)
                setOnItemChildClickListener { _, view, position ->
                    if (view.id== IdRes.text){
                        clickCallback.invoke(getItem(position))
                    }
                }
            }
            this.adapter=adapter
            scrollHelper.attach(this)
        }
    }


}
