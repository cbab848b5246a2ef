package databinding

import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.ch999.soldalin.R

/** The watermark edit sheet (layout dialog_edit_watermark): a preview of the watermark and its settings. */
class EditWatermarkBinding(val root: View) {
    val watermarkLayout = WatermarkBinding(root.findViewById(R.id.watermarkLayout))
    val remarkInput: EditText = root.findViewById(R.id.remarkInput)
    val dateText: TextView = root.findViewById(R.id.dateText)
    val locationView: View = root.findViewById(R.id.locationView)
    val counterView: TextView = root.findViewById(R.id.counterView)
    val sizeSeekBar: SeekBar = root.findViewById(R.id.sizeSeekBar)

    companion object {
        @JvmStatic
        fun bind(view: View) = EditWatermarkBinding(view)
    }
}
