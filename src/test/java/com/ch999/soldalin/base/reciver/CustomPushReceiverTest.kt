package com.ch999.soldalin.base.reciver

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import app.route.SalesAssistantRoutes
import com.ch999.soldalin.view.activity.MainActivity
import com.ch999.soldalin.view.activity.WebViewActivity
import com.xuexiang.xpush.entity.XPushMsg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A notification click: with no task of the app it cold-starts the launcher with the push's extra, else it opens its target. */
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

    @Test
    fun clickWithAppTaskOpensTheLinkInTheWebContainer() {
        val app = RuntimeEnvironment.getApplication()
        SalesAssistantRoutes.register()
        val task = ActivityManager.RunningTaskInfo().apply { baseActivity = ComponentName(app, MainActivity::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(task))
        val link = "https://m.shop.example/order?id=7"

        CustomPushReceiver().onNotificationClick(app, XPushMsg("", """{"link":"$link"}""", emptyMap()))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals(link, started.getStringExtra("url"))
        val page = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        assertTrue(!page.isFinishing)
    }
}
