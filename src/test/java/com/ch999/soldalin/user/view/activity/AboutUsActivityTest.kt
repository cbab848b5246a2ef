package com.ch999.soldalin.user.view.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res2.ResourceIds
import app.route.UserRouteRegistry
import com.ch999.upgrade.UpgradeLogActivity
import common.StringUtils
import host.laidOut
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

/** About us (route app/native/aboutUs, a link of the me tab's server menus): the app's version, and the update-log entry opens the log. */
@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {

    @Test
    fun showsTheVersionAndOpensTheUpdateLog() {
        startManifestProviders()
        UserRouteRegistry.registerUserRoutes()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/native/aboutUs"))
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val version = activity.findViewById<TextView>(ResourceIds.list_empty).text.toString()
        assertTrue(version, version.endsWith(" " + StringUtils.getAppVersion(activity)))

        val list = activity.findViewById<RecyclerView>(ResourceIds.list_recycler)
        laidOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(UpgradeLogActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
