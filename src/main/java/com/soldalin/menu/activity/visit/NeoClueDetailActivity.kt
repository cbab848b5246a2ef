/*
 * Adapts the clue detail screen by supplying VisitRepository and app-specific navigation.
 * Transferring a clue opens the contact selector with code 10038; the chosen contact comes back as
 * a Message2 on MainThreadBus and is passed to bindStaff. The bus subscription lasts from initData
 * until releaseResources. Adding a clue opens NeoAddVisitDialogFragment, and non-empty visit
 * records open NeoVisitRecordActivity.
 */
package com.soldalin.menu.activity.visit

import app.api.VisitRepository
import app.bus.MainThreadBus
import app.bus.Message2
import com.ch999.soldalin.base.bean.ContactsUserChooseData
import com.ch999.soldalin.base.vew.widget.WaterMarkView
import com.ch999.lib.visit.model.VisitRecordBean
import com.squareup.otto.Subscribe
import app.util5.getInt
import app.intent.IntentLauncher
import router.Router
import storage.SpHelper
import statistics.albedor.PageTracker
import app.visit.ClueDetailActivity
import app.util4.UrlRouter
import visit.VisitService

/**
 * ClueDetailActivity 的 neo-app 适配子类
 *
 * 通过 onPostEvent() 接收联系人选择结果并绑定员工
 */
class NeoClueDetailActivity : ClueDetailActivity() {
    override fun createRepository(): VisitService {
        return VisitRepository()
    }

    override fun onFirstResume() {
        super.onFirstResume()
        // The watermark is drawn only when the preference is false or missing, since the default
        // is false.
        val haveWaterMark = SpHelper.getBoolean("sp_key_have_water_mark", false)
        if (!haveWaterMark) {
            WaterMarkView.createWaterMarkView(this)
        }
    }

    override fun initData() {
        // Registering here lets onPostEvent receive the contact-selection result.
        MainThreadBus.getInstance().register(this)
    }

    override fun goToTransfer() {
        // This request code must match the code checked in onPostEvent, or the result is ignored.
        UrlRouter.openContactSelect(this, 10038)
    }

    override fun addClue(taskId: Int, successCallback: () -> Unit) {
        val dialog = NeoAddVisitDialogFragment.newInstance(taskId)
        dialog.show(supportFragmentManager, "NeoAddVisitDialogFragment")
        // A successful submission in the dialog is forwarded to the caller's callback.
        dialog.setOnSuccessCallback {
            successCallback()
        }
    }

    override fun releaseResources() {
        MainThreadBus.getInstance().unregister(this)
    }

    @Subscribe
    fun onPostEvent(postEvent: Message2) {
        // Events with other codes on the shared bus are ignored, such as 10027 handled by
        // NeoVisitClueFragment.
        if (postEvent.code != 10038) {
            return
        }
        // A payload of any other type ends silently; a missing staffId is bound as 0.
        val chooseData = postEvent.payload as? ContactsUserChooseData ?: return
        bindStaff(chooseData.staffId?.getInt() ?: 0, chooseData.staffName, chooseData.avatar)
    }

    override fun onResume() {
        super.onResume()
        PageTracker.trackActivity(this, pageName = "")
    }

    /**
     * Opens the member-detail route with key as the tel query parameter.
     */
    override fun copyText(key: String) {
        Router.Builder().url("app/memberDetail?tel=$key").context(this).go()
    }

    override fun showVisitRecords(recordList: List<VisitRecordBean>) {
        // An empty record list opens nothing.
        if (recordList.isNotEmpty()) {
            IntentLauncher.startActivity(this, NeoVisitRecordActivity::class.java, arrayOf("recordData" to recordList))
        }
    }
}
