package com.ch999.soldalin.base.reciver

import android.content.Intent
import com.xuexiang.xpush.entity.XPushMsg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A notification clicked while no task of the app runs cold-starts the launcher with the push's extra. */
@RunWith(RobolectricTestRunner::class)
class CustomPushReceiverTest {

    @Test
    fun clickWithoutAppTaskStartsLauncherWithExtra() {
        val app = RuntimeEnvironment.getApplication()
        val extra = """{"link":"https://m.shop.example/order?id=7"}"""

        CustomPushReceiver().onNotificationClick(app, XPushMsg("", extra, emptyMap()))

        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.ch999.soldalin.view.activity.LoadingActivity", started.component?.className)
        assertEquals(Intent.ACTION_MAIN, started.action)
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER))
        assertEquals(extra, started.getStringExtra("pushExtraMsg"))
    }
}
