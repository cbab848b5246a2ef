package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ch999.soldalin.R

/** The watermark drawn over the camera (layout watermark_info); each text keeps its base size in its tag. */
class WatermarkBinding(val root: View) {
    val tvName: TextView = root.findViewById(R.id.tvName)
    val btnEdit: View = root.findViewById(R.id.btnEdit)
    val tvTime: TextView = root.findViewById(R.id.tvTime)
    val tvDate: TextView = root.findViewById(R.id.tvDate)
    val tvLocation: TextView = root.findViewById(R.id.tvLocation)
    val tvLocationCoordinate: TextView = root.findViewById(R.id.tvLocationCoordinate)
    val tvRemark: TextView = root.findViewById(R.id.tvRemark)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            WatermarkBinding(inflater.inflate(R.layout.watermark_info, parent, false).also { if (attach) parent?.addView(it) })
    }
}
