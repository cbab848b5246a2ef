package com.ch999.soldalin.user.view.activity

import android.os.Looper
import app.route.UserRouteRegistry
import app.res2.ResourceIds
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.database.UserDatabase
import host.clickText
import host.startManifestProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import router.Router

/** Settings (route app/setting, from the me page): signing out, once confirmed, clears the account and opens the login screen. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Before
    fun setUp() {
        startManifestProviders()
        UserRouteRegistry.registerUserRoutes() // as the start registers them
        UserDatabase.saveLoginUser(
            RuntimeEnvironment.getApplication(),
            LoginBean.UserInfo(null, 0, "", "", "演示用户", false, "t-setting", "1", null)
        )
    }

    @After
    fun tearDown() = UserDatabase.clearUser(RuntimeEnvironment.getApplication())

    @Test
    fun signingOutClearsTheAccountAndOpensLogin() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/setting"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()

        activity.findViewById<android.view.View>(ResourceIds.backButton).performClick()
        assertTrue(UserDatabase.isLoggedIn(app)) // nothing happens before the dialog is confirmed
        assertTrue(clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定"))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(UserDatabase.isLoggedIn(app))
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(opened.toString(), LoginActivity::class.java.name in opened)
        assertTrue(activity.isFinishing)
    }
}
