package com.soldalin.home.temporary.view

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.recyclerview.widget.RecyclerView
import app.map.MapManagerLoader
import com.ch999.soldalin.R
import host.clickText
import host.idleUntil
import host.shownTexts
import host.startWithTenant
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
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import server.TemporaryLeaveStandIn

/** Store temporary leave: pick a reason, clock the leave at the device's position, see the result page. */
@RunWith(RobolectricTestRunner::class)
class TemporaryReasonActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val leave = TemporaryLeaveStandIn(server).install()

    @Before
    fun setUp() {
        startWithTenant(server)
        val app = RuntimeEnvironment.getApplication()
        // The map SDK as the app's start (initAfterAgreement) sets it up.
        MapManagerLoader.initMapSdk(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis() })
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun leaveWithAReasonIsClockedAndShown() {
        val activity = Robolectric.buildActivity(TemporaryReasonActivity::class.java).setup().get()
        // The reason chooser (not the loading dialog shown until the reasons come) lists the reasons the back end gives.
        var dialog: android.app.Dialog? = null
        idleUntil {
            activity.findViewById<android.view.View>(R.id.editFormDrawableText).performClick()
            dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<android.view.View>(R.id.choiceList) != null }
            dialog != null
        }
        val list = dialog!!.findViewById<RecyclerView>(R.id.choiceList)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.findViewById<android.widget.EditText>(R.id.editFormInput).setText("午饭")
        assertTrue(clickText(activity.window.decorView, "提交"))

        idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(1, leave.clocks.size)
        assertEquals("1", leave.clocks[0].reason)
        assertEquals("午饭", leave.clocks[0].remark)
        assertEquals(31.23, leave.clocks[0].latitude!!, 1e-3)

        // The result page gets the back end's answer.
        assertEquals(TemporaryResultActivity::class.java.name, next!!.component?.className)
        val result = Robolectric.buildActivity(TemporaryResultActivity::class.java, next).setup().get()
        val shown = shownTexts(result.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("已暂离：就餐", "完成")))
    }

    private var next: android.content.Intent? = null
}
