package com.ch999.soldalin.base.reciver

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import app.route.SalesAssistantRoutes
import android.view.View
import com.ch999.soldalin.R
import com.ch999.soldalin.view.activity.LoadingActivity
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
import org.robolectric.shadows.ShadowDialog
import host.signInDemoUser
import host.signOutAndStop
import host.startWithTenant
import host.waitFor
import server.BackendStandIn

/** A notification click: with no task of the app it cold-starts the launcher with the push's extra, which the main screen opens; else it opens its target at once. */
@RunWith(RobolectricTestRunner::class)
class CustomPushReceiverTest {

    @Test
    fun clickWithoutAppTaskStartsLauncherThatOpensTheLink() {
        val app = RuntimeEnvironment.getApplication()
        val link = "https://m.shop.example/order?id=7"
        val extra = """{"link":"$link"}"""

        CustomPushReceiver().onNotificationClick(app, XPushMsg("", extra, emptyMap()))

        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.ch999.soldalin.view.activity.LoadingActivity", started.component?.className)
        assertEquals(Intent.ACTION_MAIN, started.action)
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER))
        assertEquals(extra, started.getStringExtra("pushExtraMsg"))

        // The cold start of a signed-in user: the launcher (agreement accepted) hands the push on to the main screen, which opens its link.
        val server = BackendStandIn.withDemoData()
        try {
            startWithTenant(server)
            signInDemoUser(server)
            val launcher = Robolectric.buildActivity(LoadingActivity::class.java, started).setup().get()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
            val main = waitFor { shadowOf(launcher).nextStartedActivity }
            assertEquals(MainActivity::class.java.name, main.component?.className)
            Robolectric.buildActivity(MainActivity::class.java, main).setup()
            val page = waitFor { shadowOf(app).nextStartedActivity }
            assertEquals(WebViewActivity::class.java.name, page.component?.className)
            assertEquals(link, page.getStringExtra("url"))
        } finally {
            signOutAndStop(server)
        }
    }

    @Test
    fun clickWithAppTaskOpensTheLinkInTheWebContainer() {
        val link = "https://m.shop.example/order?id=7"

        val app = clickWithAppTask(XPushMsg("", """{"link":"$link"}""", emptyMap()))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals(link, started.getStringExtra("url"))
        val page = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        assertTrue(!page.isFinishing)
    }

    @Test
    fun clickWithAppTaskOnAPlainTextNotificationOpensTheMainScreen() {
        // A notification whose body is plain text, with no extras.
        val app = clickWithAppTask(XPushMsg("您有一条新的待办", "", emptyMap()))

        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /** Taps [msg]'s notification while the app's task (the main screen) is running. */
    private fun clickWithAppTask(msg: XPushMsg): Application {
        val app = RuntimeEnvironment.getApplication()
        SalesAssistantRoutes.register()
        val task = ActivityManager.RunningTaskInfo().apply { baseActivity = ComponentName(app, MainActivity::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(task))
        CustomPushReceiver().onNotificationClick(app, msg)
        return app
    }
}
