/*
 * Renders upgrade log entries as a vertical timeline in a RecyclerView. Each row shows a title,
 * publish date and description. The title's circle marker is stroked in a theme color that is read
 * once when the adapter is built. Spacing and the connecting line are adjusted so that the first
 * row has extra top space and the last row has no trailing line.
 */
package app.upgrade2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.upgrade.R
import app.upgrade.UpgradeManager
import app.android.util.DensityUtils
import com.ch999.upgrade.entity.UpgradeLogBean

class UpdateLogAdapter(
    private val context: Context,
    private val dataList: List<UpgradeLogBean>,
) : RecyclerView.Adapter<UpdateLogAdapter.UpdateLogViewHolder>() {

    var themeColor = ""

    init {
        // This is read only at construction, so a theme color set later on UpgradeManager is not
        // picked up by an existing adapter.
        themeColor = UpgradeManager.getUiData()?.themeColor ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpdateLogViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_update_log, parent, false)
        return UpdateLogViewHolder(view)
    }

    override fun onBindViewHolder(holder: UpdateLogViewHolder, position: Int) {
        // A position outside the list leaves the holder exactly as it was.
        val item = dataList.getOrNull(position) ?: return
        // For example, appName "Foo" and versionName "2.1" produce "Foo App2.1".
        holder.tvTitle.text = "${item.appName} App${item.versionName}"
        holder.tvTime.text = item.publishDate
        holder.tvContent.text = item.description

        //设置第一条item的top margin
        (holder.tvTime.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The margin is reset to 0 for every other row because holders are recycled. Otherwise
            // a holder that first showed row 0 would keep its 20dp gap.
            topMargin = if (position == 0) DensityUtils.dp2px(20f) else 0
            holder.tvTime.layoutParams = this
        }


        //设置标题的圈圈颜色
        (holder.viewIcon.background as GradientDrawable).setStroke(
            DensityUtils.dp2px(4f),
            Color.parseColor(themeColor)
        )

        //设置最后一条的线 隐藏
        holder.lineView.visibility = if (position == dataList.size - 1) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The holder looks up its five child views once, and binding then reuses them.
     */
    inner class UpdateLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle = itemView.findViewById<TextView>(R.id.update_log_title_tv)
        val tvTime = itemView.findViewById<TextView>(R.id.update_log_time_tv)
        val tvContent = itemView.findViewById<TextView>(R.id.update_log_content_tv)
        val viewIcon = itemView.findViewById<View>(R.id.date_icon_view)
        val lineView = itemView.findViewById<View>(R.id.record_line_view)
    }
}
