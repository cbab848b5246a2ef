/*
 * Shows a full-width dialog listing the night-mode options from NightModeUtils, with the currently
 * configured mode marked as selected. Construction sizes the window, sets the binding's root view
 * as content, creates the dialog, then fills the list. Tapping an unselected row moves the
 * selection flag to it, passes the item to onItemSelected and dismisses. Every dismissal first
 * hides the soft keyboard if a text view holds focus.
 */
package common.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding2.RecyclerPageBinding
import app.dialog5.DialogBuilder
import app.res2.ColorRes
import app.res2.LayoutRes
import app.res2.ResourceIds
import app.ui2.NightModeUtils

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import com.chad.library.adapter.base.BaseQuickAdapter

class SelectDialog(context: Context, var onItemSelected: ((CommonDialogData?) -> Unit)?) : DialogBuilder(context) {
    /**
     * toMutableList copies the list but keeps the same item objects, so flags changed on the
     * caller's list show up here after a refresh.
     */
    class DialogItemAdapter(items: List<CommonDialogData>) : BaseQuickAdapter<CommonDialogData, BaseViewHolder>(LayoutRes.item_common_dialog,items.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: CommonDialogData) {
            // The divider is hidden only on the last row: with three items, position 2 equals 3 -
            // 1.
            holder.setText(ResourceIds.tv_name,item.name)
                .setTextColorRes(ResourceIds.tv_name,if(item.isSelected) ColorRes.color_selected else ColorRes.color_unselected)
                .setGone(ResourceIds.divider,holder.absoluteAdapterPosition==data.size-1)

        }


    }
    data class CommonDialogData(var name: String? = null, var value: String? = null, var isSelected: Boolean = false): java.io.Serializable
    /**
     * binding is declared above init, so it already exists when setContentView2 and initItems run.
     */
    val binding=RecyclerPageBinding.inflate(LayoutInflater.from(context))
    var hostContext: Context? = context
    init {
        val displayMetrics = context.resources.displayMetrics
        width= displayMetrics.widthPixels //全屏的宽度
        height= ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundColor2(Color.TRANSPARENT)
        setContentView2(binding.root)
        createDialog()
        initItems()
    }

    fun dismissDialog() {
        this.dismiss2()
    }

    fun setItems(data: List<CommonDialogData>) {
        val adapter=DialogItemAdapter(data)
        binding.recyclerView.run {
            layoutManager= LinearLayoutManager(context)
            this.adapter=adapter
        }
        adapter.setOnItemClickListener { _,_,position->
            val item=data.getOrNull(position)?:return@setOnItemClickListener
            // Tapping the selected row does nothing: there is no callback and the dialog stays
            // open.
            if(item.isSelected)return@setOnItemClickListener
            // Tapping position 1 of three items leaves the flags as false, true, false.
            data.forEachIndexed { index, it ->
                it.isSelected=index==position
            }
            adapter.notifyDataSetChanged()
            onItemSelected?.invoke(data[position])
            dismiss2()
        }
    }

    fun initItems(){
        val data= mutableListOf<CommonDialogData>()
        val modeOptions = NightModeUtils.getNightModeOptions()
        val curMode = NightModeUtils.getNightModeSetting()
        modeOptions.forEach {
            // The first value of each pair is the label. The second is the value, which is
            // selected when it equals the current setting.
            data.add(CommonDialogData(it.first,it.second,it.second == curMode))
        }
        setItems(data)
        binding.titleText.setOnClickListener {
            dismissDialog()
        }
    }

    override fun dismiss2() {
        // Only a focused TextView (EditText included) triggers hiding. A null hostContext skips
        // it.
        dialog?.currentFocus?.let { view ->
            if (view is TextView) {
                (hostContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.run {
                    hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        super.dismiss2()
    }

}
