/*
 * Adapts the visit record screen: it draws a watermark on first resume unless the preference flag
 * is set, and opens the images of a clicked record in ImageGalleryActivity.
 */
package com.soldalin.menu.activity.visit

import com.ch999.View.ImageGalleryActivity
import com.ch999.soldalin.base.vew.widget.WaterMarkView
import storage.SpHelper
import app.visit.VisitRecordActivity

/**
 * VisitRecordActivity 的 neo-app 适配子类
 *
 * 覆写 onRecordClick，使用图片预览
 */
class NeoVisitRecordActivity : VisitRecordActivity() {
    override fun onFirstResume() {
        super.onFirstResume()
        val haveWaterMark = SpHelper.getBoolean("sp_key_have_water_mark", false)
        if (!haveWaterMark) {
            WaterMarkView.createWaterMarkView(this)
        }
    }
    override fun onRecordClick(pathList: List<String>, position: Int) {
        // position selects the image shown first in the gallery.
        ImageGalleryActivity.launchSimple(this, pathList as ArrayList<String>, 0, position, null)
    }

}
