/*
 * Adapts the visit clue list fragment to this app. Batch allocation opens the contact selector
 * with code 10027; the chosen contact comes back on MainThreadBus to onPostEvent, which passes it
 * to updateStaffInfo. The subscription runs from setupAllocateViews until releaseAllocate. Single
 * allocation opens NeoClueDetailActivity for a result with request code 222.
 */
package com.soldalin.menu.activity.visit

import android.os.Bundle
import app.api.VisitRepository
import app.bus.MainThreadBus
import app.bus.Message2
import com.ch999.soldalin.base.bean.ContactsUserChooseData
import com.ch999.lib.visit.view.fragment.VisitClueFragment
import com.squareup.otto.Subscribe
import app.util5.getInt
import app.intent.IntentLauncher
import app.util4.UrlRouter
import visit.VisitService

/**
 * VisitClueFragment 的 neo-app 适配子类
 *
 * 覆写单个分配的分发：
 * 单个分配会跳转到 NeoClueDetailActivity
 */
class NeoVisitClueFragment : VisitClueFragment() {
    companion object {
        /**
         * visitStatus and visitType go into the arguments bundle so the fragment keeps them when
         * Android recreates it.
         */
        fun newInstance(visitStatus: Int, visitType: Int): NeoVisitClueFragment {
            val fragment = NeoVisitClueFragment()
            val args = Bundle()
            args.putInt("visitStatus", visitStatus)
            args.putInt("visitType", visitType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setupAllocateViews() {
        MainThreadBus.getInstance().register(this)
    }

    override fun onBatchAllocate() {
        // With no activity attached, the selector is not opened.
        activity?.let {
            UrlRouter.openContactSelect(it, 10027)
        }
    }

    override fun releaseAllocate() {
        MainThreadBus.getInstance().unregister(this)
    }

    override fun getRepository(): VisitService {
        return VisitRepository()
    }

    @Subscribe
    fun onPostEvent(postEvent: Message2) {
        // Only the result of the batch selection started in onBatchAllocate is handled.
        if (postEvent.code != 10027) {
            return
        }
        // A payload of any other type is dropped; a missing staffId becomes 0.
        val chooseData = postEvent.payload as? ContactsUserChooseData ?: return
        updateStaffInfo(chooseData.staffId?.getInt() ?: 0, chooseData.staffName, chooseData.avatar)
    }

    override fun allocateSingleClue(clueId: String?, position: Int) {
        activity?.let {
            // The clue id is passed under the "id" key and may be null.
            IntentLauncher.startActivityForResult(it, NeoClueDetailActivity::class.java, 222, arrayOf("id" to clueId))
        }
    }
}
