package com.ch999.upgrade

import android.content.Intent
import android.view.View
import app.upgrade.UpgradeCache
import app.upgrade.UpgradeManager
import host.StartApp
import host.initAppHttpClient
import host.waitFor
import com.ch999.upgrade.entity.UpdateBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import server.UpgradeStandIn
import java.io.File

/** The upgrade prompt: a version declined after an automatic check is remembered, a downloaded APK goes to the installer. */
@RunWith(RobolectricTestRunner::class)
class JiujiUpgradeActivityTest {

    private fun update() = UpdateBean().apply {
        versionName = "9.9.9"
        title = "发现新版本"
        confirm = "立即更新"
        cancel = "以后再说"
        url = "https://download.example/app.apk"
    }

    @Test
    fun declinedVersionIsRememberedAsNotAgreed() {
        val app = RuntimeEnvironment.getApplication()
        val server = BackendStandIn()
        UpgradeStandIn(server).install().releases += UpgradeStandIn.Release(app.packageName, "Soldalin", "9.9.9", "修复已知问题", "2024-05-01")
        try {
            server.start()
            StartApp.pointAppAt(server.baseUrl)
            initAppHttpClient()
            // An automatic check, as a screen runs it on opening: it prompts, and remembers a declined version in its log.
            UpgradeManager.checkUpdate(app)
            val intent = waitFor { shadowOf(app).nextStartedActivity }
            val activity = Robolectric.buildActivity(JiujiUpgradeActivity::class.java, intent).setup().get()
            // The title names the version once.
            assertEquals("发现新版本9.9.9", activity.findViewById<android.widget.TextView>(com.ch999.soldalin.R.id.title_text).text.toString())

            activity.findViewById<View>(com.ch999.soldalin.R.id.cancel_button).performClick()

            assertTrue(activity.isFinishing)
            val entry = UpgradeCache.getUpdateLog().list!!.single { it.versionName == "9.9.9" }
            assertFalse(entry.agreeUpdate)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun downloadedApkIsHandedToTheInstaller() {
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.getExternalFilesDir("apk"), "jiuji_app.apk").apply { writeText("apk") }
        val intent = Intent(app, JiujiUpgradeActivity::class.java)
            .putExtra("update_data", update())
            .putExtra("install_path", apk.path)
        val activity = Robolectric.buildActivity(JiujiUpgradeActivity::class.java, intent).setup().get()

        activity.findViewById<View>(com.ch999.soldalin.R.id.confirm_button).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("application/vnd.android.package-archive", started.type)
        assertEquals("com.ch999.soldalin.provider", started.data!!.authority)
    }
}
