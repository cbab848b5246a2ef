package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.map.widget.JiujiMapView
import com.ch999.soldalin.R

/** The watermark's place picker (layout watermark_choose_location): the map and the nearby addresses. */
class WatermarkChooseLocationBinding(val root: View) {
    val mapView: JiujiMapView = root.findViewById(R.id.mapView)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val cancelButton: View = root.findViewById(R.id.cancelButton)
    val confirmButton: View = root.findViewById(R.id.confirmButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            WatermarkChooseLocationBinding(inflater.inflate(R.layout.watermark_choose_location, null))
    }
}
