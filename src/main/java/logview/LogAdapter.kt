package logview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The log viewer's entries, each in item_layout_id's tv_content; folded to its first line unless all lines are shown. */
class LogAdapter(private val entries: List<LogEntry>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var showAllLines = false

    fun setShowAllLines(showAll: Boolean) {
        showAllLines = showAll
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(ResourceIds.itemLayoutId, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val text = entries[position].text
        holder.itemView.findViewById<TextView>(R.id.tv_content).text =
            if (showAllLines) text else text.lineSequence().first()
    }

    override fun getItemCount() = entries.size
}
