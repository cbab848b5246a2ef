/*
 * A RecyclerView adapter that lists video options and lets the user pick exactly one. setOptions
 * replaces the whole list along with two layout settings and redraws every row. Each row's padding
 * depends on those settings, and a tap runs selectOption. selectOption tells the listener first,
 * then moves the checked flag to the tapped option and redraws.
 */
package app.video

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import res.DrawableRes
import res.IdRes
import res.LayoutRes
import com.ch999.player.bean.VideoOptionBean
import com.ch999.player.widget.JiujiDetailVideoPlayer
import com.shuyu.gsyvideoplayer.utils.CommonUtil

class VideoOptionAdapter : RecyclerView.Adapter<VideoOptionAdapter.ViewHolder>() {

    /**
     * Despite its name, this is not a row index. It is compared with
     * JiujiDetailVideoPlayer.ACTION_URL to choose padding and is passed through unchanged to the
     * listener.
     */
    private var selectedIndex: Int = 0
    // 选项列表
    private val options: MutableList<VideoOptionBean> = mutableListOf()
    // 选择监听器
    private var listener: OptionListener? = null

    /**
     * When true, rows get much wider horizontal padding, roughly 83 to 85 dp instead of 32 to 35
     * dp.
     */
    private var compact = false

    private var recyclerView: RecyclerView? = null

    public override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    public override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setOptions(selectedIndex: Int, list: List<VideoOptionBean>, compact: Boolean) {
        this.selectedIndex = selectedIndex
        this.options.clear()
        this.options.addAll(list)
        this.compact = compact
        notifyDataSetChanged()
    }

    fun setOptionListener(listener: OptionListener) {
        this.listener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentText: TextView = itemView.findViewById(IdRes.tv_content)
        val subContentText: TextView = itemView.findViewById(IdRes.tv_sub_content)
        val checkIcon: ImageView = itemView.findViewById(IdRes.iv_check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_video_option, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        // Worked case: with compact false and selectedIndex equal to ACTION_URL, each side gets 35
        // dp; with any other selectedIndex it gets 32 dp. Compact mode uses 85 dp and 83 dp
        // instead.
        val horizontal = when(compact) {
            false -> CommonUtil.dip2px(holder.itemView.context, if (selectedIndex == JiujiDetailVideoPlayer.ACTION_URL) 35f else 32f)
            true -> CommonUtil.dip2px(holder.itemView.context, if (selectedIndex == JiujiDetailVideoPlayer.ACTION_URL) 85f else 83f)
        }
        val vertical = CommonUtil.dip2px(holder.itemView.context, 6f)
        holder.itemView.setPadding(horizontal, vertical, horizontal, vertical)
        holder.contentText.text = option.content
        holder.subContentText.text = option.subContent
        holder.checkIcon.setImageResource(if (option.isChecked) DrawableRes.ic_option_checked else DrawableRes.ic_option_unchecked)
        holder.itemView.setOnClickListener {
            // layoutPosition is read when the click happens, not when the row is bound, so it
            // reflects the row's current place in the layout.
            selectOption(option, holder.layoutPosition)
        }
    }

    fun selectOption(option: VideoOptionBean, position: Int) {
        // Tapping the option that is already checked does nothing, and the listener is not called.
        if (option.isChecked) {
            return
        }
        // The listener runs before any flags change, so the tapped option still reads as unchecked
        // and the old choice still reads as checked.
        listener?.onOptionSelected(selectedIndex, position, option)
        // Clearing every option before checking the tapped one keeps at most one option checked,
        // whatever flags setOptions brought in.
        options.forEach { it.isChecked = false }
        option.isChecked = true
        notifyDataSetChanged()
    }

    interface OptionListener {
        fun onOptionSelected(selectedIndex: Int, position: Int, option: VideoOptionBean)
    }

}
