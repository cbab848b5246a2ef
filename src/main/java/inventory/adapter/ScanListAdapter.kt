/*
 * RecyclerView adapter that binds each scanned item bean and the shared isResult flag to a
 * data-bound row. It works on the caller's own list object, so changes the host makes to data show
 * only after a notify call. replaceData copies new items into that same list and redraws every
 * row.
 */
package inventory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding4.ScanListItemBaseBinding
import com.soldalin.inventory.bean.ScanListBean
import res.LayoutIds

class ScanListAdapter(
    var mContext: Context,
    /** 传给条目绑定的 selected */
    var isResult: Boolean,
    var data: MutableList<ScanListBean>,
) : RecyclerView.Adapter<ScanListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ScanListItemBaseBinding?

        init {
            // bind returns null for a row whose layout has no binding, so every use goes
            // through a null-safe call.
            binding = DataBindingUtil.bind(itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(LayoutIds.scanListItem, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding?.setBean(data[position])
        holder.binding?.setSelected(isResult)
    }

    fun replaceData(list: MutableList<ScanListBean>) {
        // list must be a different object from data, because clearing first would otherwise empty
        // it before the copy.
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }
}
