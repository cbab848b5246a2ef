package com.soldalin.call.calling.view.activity

import android.app.Activity
import android.content.Intent
import app.calling.ui.OutCallHelper
import app.route.CallRoutes
import com.soldalin.call.calling.model.data.CallData
import host.shownTexts
import host.startManifestProviders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The call page as OutCallHelper opens it once the RTC client is made (route "app/native/calling" with the call
 * as "callParams"): it shows the customer being called.
 */
@RunWith(RobolectricTestRunner::class)
class CallingActivityTest {

    @Test
    fun callPageShowsTheCustomerHandedOnByTheCallFlow() {
        startManifestProviders()
        CallRoutes.register()
        val app = RuntimeEnvironment.getApplication()
        val from = Robolectric.buildActivity(CallTaskDetailActivity::class.java,
            Intent(app, CallTaskDetailActivity::class.java).putExtra("taskId", "p2")).create().get()
        val open = OutCallHelper::class.java.getDeclaredMethod("openCallPage", Activity::class.java, CallData::class.java)
        open.isAccessible = true
        open.invoke(OutCallHelper, from, CallData(poolId = "p2", telName = "李女士", tel = "13900002222", imgIcon = ""))

        val started = shadowOf(app).nextStartedActivity ?: shadowOf(from).nextStartedActivity
        assertEquals(CallingActivity::class.java.name, started.component?.className)
        val calling = Robolectric.buildActivity(CallingActivity::class.java, started).setup().get()
        val texts = shownTexts(calling.window.decorView)
        assertTrue(texts.toString(), "13900002222" in texts && "李女士" in texts)
    }
}
