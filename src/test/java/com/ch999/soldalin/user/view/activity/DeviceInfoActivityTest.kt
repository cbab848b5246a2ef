package com.ch999.soldalin.user.view.activity

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.AppConfig
import app.res2.ResourceIds
import app.route.UserRouteRegistry
import host.shownAllRows
import host.startManifestProviders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.Router

/** Device info (settings' row, route app/native/deviceInfo): the tenant's domain as the sign-in set it, the app's version; a long press copies the domain and the servers. */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoActivityTest {

    @Test
    fun settingsRowShowsTheDeviceAndTenant() {
        startManifestProviders()
        UserRouteRegistry.registerUserRoutes()
        AppConfig.domainSuffix = "127.0.0.1" // as the sign-in answer sets it
        AppConfig.moaUrl = "http://127.0.0.1:1/t/1001"
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/setting"))
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settings.findViewById<View>(ResourceIds.rowCoupons).performClick()
        val intent = generateSequence { shadowOf(app).nextStartedActivity ?: shadowOf(settings).nextStartedActivity }.first()
        assertEquals(DeviceInfoActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(DeviceInfoActivity::class.java, intent).setup().get()
        val list = firstList(activity.findViewById(android.R.id.content))!!
        val texts = shownAllRows(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("租户域名", "127.0.0.1", "APP版本", "设备型号", "UA")))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.startsWith("127.0.0.1\nhttp://127.0.0.1:1/t/1001"))
    }

    private fun firstList(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstList(g.getChildAt(it)) } }
}
