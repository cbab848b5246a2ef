package app.uikit

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.ch999.soldalin.base.bean.BottomMultiSelectBean

/**
 * A dialog that lists [list] as check boxes above the layout's buttons; [selectedIds] are the
 * positions of the checked entries, handed to the [Callback] given to [show].
 */
open class BaseMultiSelectDialog(
    context: Context?,
    private val title: String?,
    private val list: List<BottomMultiSelectBean>?,
    private val layoutId: Int
) {
    fun interface Callback {
        fun onConfirm(dialog: Dialog, selected: List<Int>)
    }

    val dialog: Dialog = Dialog(context ?: Utils.getApp())
    var callback: Callback? = null

    open fun bindView(view: View) {
        val root = view as ViewGroup
        root.addView(TextView(view.context).apply { text = title }, 0)
        list?.forEachIndexed { index, bean ->
            root.addView(CheckBox(view.context).apply {
                text = bean.title
                isChecked = bean.select
                setOnCheckedChangeListener { _, checked -> bean.select = checked }
            }, index + 1)
        }
    }

    fun selectedIds(): List<Int> = list.orEmpty().indices.filter { list!![it].select }

    fun show(callback: Callback) {
        this.callback = callback
        val view = LayoutInflater.from(dialog.context).inflate(layoutId, null)
        bindView(view)
        dialog.setContentView(view)
        dialog.show()
    }
}
