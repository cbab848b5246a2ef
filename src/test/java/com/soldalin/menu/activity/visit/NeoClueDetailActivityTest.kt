package com.soldalin.menu.activity.visit

import host.laidOut
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ch999.component.view.JiuJiCommonInputDialogFragment
import com.ch999.soldalin.R
import com.ch999.upload.library.FileUploader
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn
import server.VisitStandIn
import java.io.File

/** Adding a visit to a clue waiting for one: level, tag, remark and a screenshot from the album are saved on the clue; 转无效 then marks it invalid. */
@RunWith(RobolectricTestRunner::class)
class NeoClueDetailActivityTest {
    private val server = BackendStandIn.withDemoData()
    private val visits = VisitStandIn(server).install()
    private val clue = VisitStandIn.Clue("7", "新机回访", "13800000007", 2)

    @Before
    fun setUp() {
        startManifestProviders()
        visits.addClue(server.tenants.values.first().id, clue)
        visits.levels[1] = "A级" to listOf("有换机意向", "价格敏感")
        visits.notAnswerTags += "无人接听"
        startTenantBackend(server)
        FileUploader.setBaseUrl(server.baseUrl) // the upload server, as the start points it
    }

    @After
    fun tearDown() = server.shutdown()

    private fun RecyclerView.clickRow(position: Int, child: Int = 0) {
        laidOut(rootView)
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == 0) row else row.findViewById(child)).performClick()
    }

    @Test
    fun addsAVisitWithAScreenshot() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val intent = Intent(app, NeoClueDetailActivity::class.java).putExtra("id", clue.id)
        val activity = Robolectric.buildActivity(NeoClueDetailActivity::class.java, intent).setup().get()
        waitFor { shownTexts(activity.findViewById(android.R.id.content)).takeIf { "新机回访" in it } }

        activity.findViewById<View>(R.id.addToMine).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<NeoAddVisitDialogFragment>().single()
        val view = dialog.requireView()
        waitFor { shownTexts(laidOut(view.rootView)).takeIf { "A级" in it } }
        view.findViewById<RecyclerView>(R.id.level_rv).clickRow(0)
        view.findViewById<RecyclerView>(R.id.label_rv).clickRow(1)
        view.findViewById<EditText>(R.id.remark_et).setText("客户下月来店")

        // The "+" opens the album; it hands back what was picked, as the picker screen does.
        view.findViewById<RecyclerView>(R.id.screenshot_rv).clickRow(0, R.id.addScreenshotView)
        val shot = File(app.cacheDir, "call.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = Uri.fromFile(shot).toString(); mimeType = "image/jpeg" }))
        waitFor { shownTexts(laidOut(view.rootView)).takeIf { "call.jpg" in it } }
        view.findViewById<View>(R.id.submit_tv).performClick()

        // The dialog closes and the detail tells of it.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "添加成功" } }
        assertTrue(activity.supportFragmentManager.fragments.none { it is NeoAddVisitDialogFragment })
        val visit = clue.visits.single()
        assertEquals(listOf("价格敏感"), visit.tags)
        assertEquals(1, visit.intentLevel)
        assertEquals("客户下月来店", visit.remark)
        assertTrue(server.files[visit.fileIds.single()]!!.bytes.contentEquals(shot.readBytes()))

        // 转无效 with a reason marks the clue invalid; the reloaded detail gives the reason
        activity.findViewById<View>(R.id.convertInvalid).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        val reason = activity.supportFragmentManager.fragments.filterIsInstance<JiuJiCommonInputDialogFragment>().single().requireView()
        reason.findViewById<EditText>(R.id.et_content).setText("空号")
        reason.findViewById<View>(R.id.CONFIRM_BUTTON).performClick()
        waitFor { shownTexts(activity.findViewById(android.R.id.content)).takeIf { "无效原因：空号" in it } }
        assertEquals(5, clue.status)
    }
}
