package popup

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.LinearLayout
import com.soldalin.inventory.bean.ScanImeiResult

/**
 * Edits the codes of one scanned entry, one field per slot (序列号, 序列号2, ..., SN last when the
 * entry needs one). Confirm hands the dialog and the entered codes to the listener, which closes
 * the dialog once the codes are accepted; a scan result fills the field that has the focus.
 */
class ImeiEditPopup(private val activity: Activity, private val result: ScanImeiResult) {
    private var confirmListener: ((DialogInterface, List<String>) -> Unit)? = null
    private var scanListener: (() -> Unit)? = null
    private val inputs = ArrayList<EditText>()
    private var focused: EditText? = null

    fun getHostActivity(): Activity = activity

    fun setOnConfirmListener(listener: (DialogInterface, List<String>) -> Unit) {
        confirmListener = listener
    }

    fun setOnScanListener(listener: () -> Unit) {
        scanListener = listener
    }

    fun setScanResult(code: String?) {
        (focused ?: inputs.firstOrNull())?.setText(code)
    }

    fun show() {
        val count = maxOf(result.imeiNum, result.imeiList.size, 1)
        val layout = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        for (i in 0 until count) {
            val input = EditText(activity)
            input.hint = when {
                i == 0 -> "序列号"
                result.needSN && i == count - 1 -> "SN"
                else -> "序列号${i + 1}"
            }
            input.setText(result.imeiList.getOrNull(i).orEmpty())
            input.setSingleLine()
            input.setOnFocusChangeListener { view, hasFocus -> if (hasFocus) focused = view as EditText }
            inputs.add(input)
            layout.addView(input)
        }
        val dialog = AlertDialog.Builder(activity).setTitle("修改序列号").setView(layout)
            .setNegativeButton("取消", null).setNeutralButton("扫描", null).setPositiveButton("确定", null)
            .show()
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener { scanListener?.invoke() }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            confirmListener?.invoke(dialog, inputs.map { it.text.toString().trim() })
        }
    }
}
