package com.ch999.soldalin.order.inspection

import android.Manifest
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.lanbedex.LanbeDexNavigatorImpl
import app.media.AISalesAssistantDependencyImpl
import app.orderrecord.EventTracker
import app.sales.assistant.AiSalesAssistant
import app.route.LanbeDexRouteRegistry
import com.ch999.soldalin.R
import com.ch999.soldalin.order.inspection.process.view.LanbeDexActivity
import com.ch999.soldalin.order.inspection.regulation.view.LanbeDexRegulationActivity
import host.centreColour
import host.clickText
import host.laidOut
import host.shownTexts
import host.tapTargetOf
import host.textViewOf
import inspection.AppLogger
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.Router
import server.BackendStandIn
import server.InspectionStandIn

/** Electronic phone inspection: the regulation screen starts a service record, the step screen records the answers. */
@RunWith(RobolectricTestRunner::class)
class LanbeDexInspectionTest {
    private val server = BackendStandIn.withDemoData()
    private lateinit var standIn: InspectionStandIn

    @Before
    fun start() {
        startManifestProviders()
        standIn = InspectionStandIn(server).install()
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    /** Job 71: the route opens the regulation with the product; ticking the agreement and submitting starts the inspection of a new record. */
    @Test
    fun regulationStartsAnInspection() {
        val app = RuntimeEnvironment.getApplication()
        LanbeDexRouteRegistry.registerLanbeDexRoutes()
        assertTrue(Router.openUrl(app, "app/native/detectServiceRegulations?orderId=A1&productName=演示手机"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LanbeDexRegulationActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(LanbeDexRegulationActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitFor { shownTexts(laidOut(root)).firstOrNull { it == "演示手机" } }
        // the loading dialog is gone once the regulation shows
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        root.findViewById<View>(R.id.iv_check).performClick()
        assertTrue(clickText(root, "开始验机"))

        val started = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(LanbeDexActivity::class.java.name, started.component?.className)
        val record = standIn.records.values.single()
        assertEquals("A1", record.orderId)
    }

    /** Job 70: the step screen shows the record's steps and options; a chosen answer's tick shows and the answer goes to the record with the next step; back asks 暂停 or 作废, and 作废 tapped then 确定 abandons the record. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the ticks are drawn
    fun stepAnswerIsSubmitted() {
        standIn.records["r1"] = InspectionStandIn.Record("r1", "A1", "演示手机", false)
        // The screen in front when the stored link is opened (the float window's or a web page's).
        Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        LanbeDexNavigatorImpl.openFromUri("sampleapp://phone-inspection?isRecord=false&serviceRecordId=r1&productName=x")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(LanbeDexActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val choices = waitFor {
            laidOut(root)
            (root.findViewById<RecyclerView>(R.id.rv_choice))?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        assertTrue(shownTexts(laidOut(root)).containsAll(listOf("外观", "屏幕是否有划痕*", "无划痕", "有划痕")))
        laidOut(choices)
        choices.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // the chosen answer's tick looks unlike the other one's
        laidOut(root)
        fun tick(at: Int) = centreColour(choices.findViewHolderForAdapterPosition(at)!!.itemView.findViewById(R.id.iv_check))
        assertNotEquals(tick(1), tick(0))
        root.findViewById<TextView>(R.id.tv_next).performClick()

        val answer = waitFor { standIn.records["r1"]?.answers?.get("o1") }
        assertEquals("c1", answer.getAsJsonArray("choiceIds")[0].asString)

        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && textViewOf(it.window!!.decorView, "作废") != null } }.window!!.decorView
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Rect(0, 0, activity.resources.displayMetrics.widthPixels, activity.resources.displayMetrics.heightPixels)
        for (word in listOf("暂停", "作废")) {
            val row = tapTargetOf(textViewOf(dialog, word)!!)
            val at = Rect().also { row.getGlobalVisibleRect(it) }
            assertTrue("$word $at", at.height() >= row.resources.displayMetrics.density * 48 - 1 && screen.contains(at))
        }
        tapTargetOf(textViewOf(dialog, "作废")!!).performClick()
        assertTrue(clickText(dialog, "确定"))
        waitFor { activity.isFinishing.takeIf { it && !standIn.records.containsKey("r1") } }
    }

    /** A recorded inspection asks for the microphone (permission 4100) and, once granted, shows its steps. */
    @Test
    fun recordedInspectionShowsStepsOnceTheMicrophoneIsGranted() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // As app.init.AppInitializer sets it: the recording's foreground-service helpers log through it.
        AiSalesAssistant.dependency = AISalesAssistantDependencyImpl()
        standIn.records["r2"] = InspectionStandIn.Record("r2", "A2", "演示手机", true)
        Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        LanbeDexNavigatorImpl.openFromUri("sampleapp://phone-inspection?isRecord=true&serviceRecordId=r2&productName=x")
        val intent = shadowOf(app).nextStartedActivity
        val root = Robolectric.buildActivity(LanbeDexActivity::class.java, intent).setup().get().window.decorView
        waitFor { laidOut(root).findViewById<RecyclerView>(R.id.rv_choice)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // Abandoned as the screen's stop does it, so no inspection is left running for the next test.
        EventTracker.currentRecordParam?.let(EventTracker::cancelRecord)
        AppLogger.setRecording(false)
    }
}
