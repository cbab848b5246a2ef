package com.ch999.soldalin.view.activity

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import app.map.MapManagerLoader
import app.ui5.ShortcutHelper
import com.soldalin.home.temporary.view.TemporaryReasonActivity
import host.idleUntil
import host.waitFor
import host.startWithTenant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import server.TemporaryLeaveStandIn
import java.util.concurrent.atomic.AtomicInteger

/** The main screen hosts its tabs over the pager, and a tab button switches the page. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val server = BackendStandIn.withDemoData().also { TemporaryLeaveStandIn(it).install() }

    /** The main screen opens signed in, with the tenant's URLs set. */
    @Before
    fun startProviders() {
        startWithTenant(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun tabButtonSwitchesPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = activity.binding
        assertEquals(0, binding.homeViewPagerVp.currentItem)

        binding.rbMenu.performClick()

        assertEquals(2, binding.homeViewPagerVp.currentItem)
        assertTrue(binding.rbMenu.isChecked)
    }

    @Test
    fun contactsShortcutOpensContactsTab() {
        val app = RuntimeEnvironment.getApplication()
        val item = ShortcutHelper.defaultShortcutItems().single { it.name == "通讯录" }
        val intent: Intent = ShortcutHelper.buildShortcut(app, item, null).intent

        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        assertEquals(3, activity.binding.homeViewPagerVp.currentItem)
        assertTrue(activity.binding.rbContacts.isChecked)
    }

    @Test
    fun temporaryLeaveShortcutAsksTheLeaveReason() {
        // Not on leave yet, so the back end asks for a leave: its reason comes first, over the main screen.
        val activity = openLeaveShortcut().get()
        assertFalse(activity.isFinishing)
    }

    /** The main screen opened by the 门店暂离 shortcut asks once: turned (recreated), it doesn't clock the leave again. */
    @Test
    fun recreatedMainScreenDoesNotClockTheLeaveAgain() {
        val path = "/small-oa/attendance/attendance-temporary-clock/leaveOrBack/v1"
        val asked = AtomicInteger()
        server.routeOf("GET", path)!!.let { answer -> server.route("GET", path) { asked.incrementAndGet(); answer(it) } }
        val screen = openLeaveShortcut()
        assertEquals(1, asked.get())

        screen.recreate()

        idleUntil(seconds = 5) { asked.get() > 1 }
        assertEquals(1, asked.get())
    }

    /** The main screen started by the 门店暂离 shortcut at the store, once it has asked for the leave's reason. */
    private fun openLeaveShortcut(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        // The map SDK as the app's start (initAfterAgreement) sets it up; the device knows where it is.
        MapManagerLoader.initMapSdk(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis() })
        val item = ShortcutHelper.defaultShortcutItems().single { it.name == "门店暂离" }
        val screen = Robolectric.buildActivity(MainActivity::class.java, ShortcutHelper.buildShortcut(app, item, null).intent).setup()
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == TemporaryReasonActivity::class.java.name } }
        return screen
    }
}
