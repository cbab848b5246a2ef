/*
 * Adapts the clue management activity by supplying VisitRepository and one NeoVisitClueFragment
 * for each visit status and type. It draws a watermark on first resume unless the preference says
 * one already exists, opens report links through Router, and reports the page on every resume.
 */
package com.soldalin.menu.activity.visit

import androidx.fragment.app.Fragment
import app.api.VisitRepository
import com.ch999.soldalin.base.vew.widget.WaterMarkView
import router.Router
import storage.SpHelper
import statistics.albedor.PageTracker
import app.visit.VisitClueActivity
import visit.VisitService

/**
 * VisitClueActivity 的 neo-app 适配子类
 *
 * - createRepository → 提供 VisitRepository 实例
 * - createFragment → 使用 NeoVisitClueFragment
 */
class NeoVisitClueManageActivity : VisitClueActivity() {
    override fun createRepository(): VisitService {
        return VisitRepository()
    }

    override fun createFragment(visitStatus: Int, visitType: Int): Fragment {
        return NeoVisitClueFragment.newInstance(visitStatus, visitType)
    }

    override fun onFirstResume() {
        super.onFirstResume()
        // Draws the watermark only when the flag is false or missing.
        val haveWaterMark = SpHelper.getBoolean("sp_key_have_water_mark", false)
        if (!haveWaterMark) {
            WaterMarkView.createWaterMarkView(this)
        }
    }

    override fun onReportLinkChanged(linkUrl: String?) {
        // Null or empty links are skipped, so Router only receives a non-empty URL.
        if (!linkUrl.isNullOrEmpty()) {
            Router.Builder().url(linkUrl).context(this).go()
        }
    }

    override fun onResume() {
        super.onResume()
        PageTracker.trackActivity(this)
    }
}
