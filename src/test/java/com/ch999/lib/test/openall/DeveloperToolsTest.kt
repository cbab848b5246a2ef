package com.ch999.lib.test.openall

import android.Manifest
import android.widget.TextView
import app.init.AppInitializer
import app.route.UserRouteRegistry
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.ch999.lib.log.viewer.LogViewerActivity
import com.ch999.soldalin.R
import com.ch999.soldalin.user.view.activity.SettingActivity
import com.soldalin.home.activity.ScanActivity
import host.startManifestProviders
import host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.Router

/** X87: the developer tools, the activity opener behind the settings' divider and the log viewer behind a scanned link. */
@RunWith(RobolectricTestRunner::class)
class DeveloperToolsTest {

    @Before
    fun start() = startManifestProviders()

    @Test
    fun settingsDividerOpensTheActivityOpener() {
        val app = RuntimeEnvironment.getApplication()
        UserRouteRegistry.registerUserRoutes()
        assertTrue(Router.openUrl(app, "app/setting"))
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        settings.findViewById<android.view.View>(R.id.divider).performLongClick()

        val opener = shadowOf(settings).nextStartedActivity
        assertEquals(TestOpenAllActivity::class.java.name, opener.component?.className)
    }

    @Test
    fun scannedLogLinkOpensTheLogViewer() {
        val app = RuntimeEnvironment.getApplication()
        AppInitializer.initServices(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()

        scan.findViewById<ZXingView>(R.id.scan_view).onDecoded("jiuxunyun://jiujilogview?filter=HttpClient")

        val started = waitFor { shadowOf(scan).nextStartedActivity }
        assertEquals(LogViewerActivity::class.java.name, started.component?.className)
        val viewer = Robolectric.buildActivity(LogViewerActivity::class.java, started).setup().get()
        assertTrue(viewer.findViewById<TextView>(R.id.tv_file_info).text.startsWith("当前文件为"))
    }
}
