package com.soldalin.call.calling.view.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.calling.ui.OutCallHelper
import app.route.CallRoutes
import app.route.HomeRoutes
import com.soldalin.call.calling.model.data.CallData
import com.soldalin.call.calling.view.widget.CallFloatingButton
import com.soldalin.home.activity.HomeSearchActivity
import host.onScreen
import host.shownTexts
import host.startManifestProviders
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The call page as OutCallHelper opens it once the RTC client is made (route "app/native/calling" with the call
 * as "callParams"): it shows the customer being called; its 收起 shrinks it to the floating window, whose button brings it back, and 详情 opens the member.
 */
@RunWith(RobolectricTestRunner::class)
class CallingActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun callPageShowsTheCustomerHandedOnByTheCallFlow() {
        startManifestProviders()
        CallRoutes.register()
        HomeRoutes.register() // the member's page
        ShadowSettings.setCanDrawOverlays(true)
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

        // the two badge controls show art carrying their words, which their descriptions name
        fun control(word: String) = onScreen(calling, ArrayList<View>().also { calling.window.decorView.findViewsWithText(it, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single() as ImageView)
            .also { assertNotNull(word, it.drawable) }
        control("收起").performClick()
        waitFor { calling.findViewById<View>(android.R.id.content).scaleX.takeIf { it < 1f } } // shrinks towards the floating window
        // the shrunk call shows its floating button; tapping it brings the call screen back at full size
        val windows = Shadow.extract<ShadowWindowManagerImpl>(calling.windowManager)
        waitFor { windows.views.filterIsInstance<CallFloatingButton>().singleOrNull() }.performClick()
        waitFor { calling.findViewById<View>(android.R.id.content).takeIf { it.scaleX == 1f && it.scaleY == 1f } }
        assertTrue(windows.views.none { it is CallFloatingButton })
        control("详情").performClick()
        assertEquals(HomeSearchActivity::class.java.name, waitFor { shadowOf(calling).nextStartedActivity ?: shadowOf(app).nextStartedActivity }.component?.className)
    }
}
