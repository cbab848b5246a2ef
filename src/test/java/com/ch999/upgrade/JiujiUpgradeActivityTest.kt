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

    /** Serves [version] as the app's latest release, runs an automatic check as a screen does on opening, and hands [then] the screen it starts. */
    private fun checkAgainst(version: String, then: (Intent) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        val server = BackendStandIn()
        UpgradeStandIn(server).install().releases += UpgradeStandIn.Release(app.packageName, "Soldalin", version, "修复已知问题", "2024-05-01")
        try {
            server.start()
            StartApp.pointAppAt(server.baseUrl)
            initAppHttpClient()
            UpgradeManager.checkUpdate(app)
            then(waitFor { shadowOf(app).nextStartedActivity })
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun declinedVersionIsRememberedAsNotAgreed() = checkAgainst("9.9.9") { intent ->
        // The check prompts, and remembers a declined version in its log.
        val activity = Robolectric.buildActivity(JiujiUpgradeActivity::class.java, intent).setup().get()
        // The title names the version once.
        assertEquals("发现新版本9.9.9", activity.findViewById<android.widget.TextView>(com.ch999.soldalin.R.id.title_text).text.toString())

        activity.findViewById<View>(com.ch999.soldalin.R.id.cancel_button).performClick()

        assertTrue(activity.isFinishing)
        val entry = UpgradeCache.getUpdateLog().list!!.single { it.versionName == "9.9.9" }
        assertFalse(entry.agreeUpdate)
    }

    @Test
    fun versionsAreComparedNumberByNumber() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.9"
        // 1.10 is newer than the installed 1.9, so the check opens the upgrade screen with it.
        checkAgainst("1.10") { intent -> assertEquals("1.10", (intent.getSerializableExtra("update_data") as UpdateBean).versionName) }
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
