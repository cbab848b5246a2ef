/*
 * Shows a bottom dialog listing the installed map apps and, when one is tapped, opens a driving
 * route in that app through a view URI. update stores the point and label, adds one row per app
 * and shows the dialog. All rows share clickListener, which picks the app by the tapped row's
 * text. The app list and the row container are lazy, so the install check and dialog creation
 * happen on first use. With no listed app installed, a web navigation URI is opened instead of
 * building rows.
 */
package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.ch999.soldalin.R
import app.dialog5.DialogBuilder
import app.image.CoordinateConverter
import app.ui4.DialogUtils as UiUtils
import app.android.util.DensityUtils
import app.util5.DialogUtils

class MapChooserView(context: Context) : DialogBuilder(context) {
    private var point: PointEntity? = null
    /**
     * Route label used in every URI; update replaces it only with a non-empty address.
     */
    private var destination: String = "目的地"

    /**
     * Built on first access by addItem or addDivider, which means the dialog is only created once
     * a row is added. The container becomes the content view before createDialog runs, and -2
     * (wrap content) is set on both the builder and the container; the transparent background
     * leaves only the rows visible.
     */
    private val rowContainer by lazy {
        LinearLayoutCompat(context).apply {
            orientation = LinearLayoutCompat.VERTICAL
            contentView = this
            this@MapChooserView.gravity = Gravity.BOTTOM
            this@MapChooserView.height = -2
            createDialog()
            layoutParams.height = -2
            this@MapChooserView.setBackgroundColor2(0)
        }
    }

    /**
     * Checked once, in a fixed order, on first use; apps installed or removed later are not seen
     * by this instance.
     */
    private val mapApps: MutableList<String> by lazy {
        mutableListOf<String>().apply {
            addIfInstalled("com.baidu.BaiduMap", "百度地图")
            addIfInstalled("com.autonavi.minimap", "高德地图")
            addIfInstalled("com.tencent.map", "腾讯地图")
        }
    }

    private val clickListener by lazy {
        // Does nothing for any row unless both stored coordinates parse as doubles, for example
        // lat "22.5" and lng "113.9". The parsed pair goes through CoordinateConverter.toGcj
        // before any URI is built.
        View.OnClickListener { view ->
            point?.lat?.toDoubleOrNull()?.let { lat ->
                point?.lng?.toDoubleOrNull()?.let { lng ->
                    val latlng = CoordinateConverter.toGcj(lat, lng)
                    latlng.also {
                        (view as? TextView)?.let { tv ->
                            val offsetCoordinate = CoordinateConverter.applyOffset(it.lng, it.lat)
                            // Dispatch is by the row's visible text, so a label changed in
                            // addIfInstalled or addCancelButton must also change here.
                            when (tv.text.toString()) {
                                "百度地图" -> {
                                    // offsetCoordinate may be null; its fields then appear as the
                                    // text null in the URI.
                                    context.openUri(
                                        "baidumap://map/direction?destination=name:$destination|latlng:${offsetCoordinate?.lng},${offsetCoordinate?.lat}&coord_type=bd09ll&mode=driving&src=andr.baidu.openAPIdemo"
                                    )
                                }

                                "高德地图" -> {
                                    // Uses the converted pair directly, without the applyOffset
                                    // step used for the 百度地图 row.
                                    context.openUri(
                                        "androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat=${it.lng}&dlon=${it.lat}&dname=$destination&dev=0&t=2"
                                    )
                                }

                                "取消" -> {
                                    DialogUtils.dismiss(dialog)
                                }

                                "腾讯地图" -> {
                                    // Joined as lng, then lat, to fill tocoord.
                                    val sb = "${it.lng},${it.lat}"
                                    container.context.openUri(
                                        "qqmap://map/routeplan?type=drive&" + "from=我的位置&fromcoord=&" + "to=$destination&tocoord=$sb&" + "policy=0&referer=appName"
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun update(latlng: String, address: String) {
        // Expects two comma-separated parts. A string with no comma shows a tip and returns before
        // anything is stored or shown.
        if (latlng.isEmpty() || !latlng.contains(",")) {
            UiUtils.showTipQuiet(container.context, "当前地址坐标有误，请刷新后重试。")
            return
        }
        val parts = latlng.split(",")
        // The first part is stored as lat and the second as lng, so "22.5,113.9" gives lat "22.5"
        // and lng "113.9". Extra parts are ignored, and non-numeric parts are only rejected when a
        // row is tapped.
        point = PointEntity(parts.getOrNull(0), parts.getOrNull(1))
        if (address.isNotEmpty()) {
            destination = address
        }
        // No listed app is installed, so the web URI is opened and no rows are built.
        if (mapApps.isEmpty()) {
            container.context.openUri(
                "https://uri.amap.com/navigation?from=&to=${point?.lng},${point?.lat},$destination&via=&mode=car&policy=1&src=mypage&coordinate=wgs84&callnative=0"
            )
        } else {
            // Rows are appended on every call, and nothing here clears rowContainer.
            mapApps.forEach {
                addItem(it)
                addDivider()
            }
            addCancelButton()
        }
        // Runs in both branches, including after the web URI has been opened.
        show()
    }

    /**
     * Launches whichever activity handles the URI through ACTION_VIEW.
     */
    private fun Context.openUri(msg: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(msg)))
    }

    private fun MutableList<String>.addIfInstalled(mapPkg: String, mapName: String) {
        if (AppUtils.isAppInstalled(mapPkg)) {
            add(mapName)
        }
    }

    private fun addItem(str: String) {
        TextView(container.context).also {
            it.text = str
            // -1 makes the row match its parent's width; every row shares the one clickListener.
            it.width = -1
            it.height = DensityUtils.dp2px(44f)
            it.textSize = 14f
            it.setTextColor(ColorUtils.getColor(R.color.font_dark))
            it.setBackgroundColor(ColorUtils.getColor(R.color.es_w))
            it.gravity = Gravity.CENTER
            it.setOnClickListener(clickListener)
            rowContainer.addView(it)
        }
    }

    private fun addDivider() {
        View(container.context).also {
            it.setBackgroundColor(ColorUtils.getColor(R.color.picture_color_eb))
            rowContainer.addView(it)
            // The height is set after addView because the view has no layout params until it is
            // added.
            it.layoutParams.height = DensityUtils.dp2px(0.5f)
        }
    }

    private fun addCancelButton() {
        // A 5dp grey gap separates the app rows from the 取消 row, which clickListener turns into a
        // dismiss.
        View(container.context).also {
            it.setBackgroundColor(ColorUtils.getColor(com.torvinor.imkit.R.color.es_gr3))
            rowContainer.addView(it)
            it.layoutParams.height = DensityUtils.dp2px(5f)
        }
        addItem("取消")
    }
}
