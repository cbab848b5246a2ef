package com.ch999.soldalin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.net.Uri
import android.webkit.CookieManager
import app.common.AppConfig
import app.cache.prefs.CacheFacade
import host.StartApp
import host.idleUntil
import host.initAppHttpClient
import host.startManifestProviders
import host.waitFor
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.user.view.activity.LoginActivity
import com.ch999.soldalin.view.activity.MainActivity
import com.ch999.soldalin.view.activity.LoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.BackendStandIn
import storage.SpHelper
import java.util.concurrent.TimeUnit

/** Starting the app on a first run shows the launcher with the privacy agreement to accept. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun startProviders() = startManifestProviders()

    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        val launcher = Class.forName(info.name).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(launcher, main.setClassName(app, info.name)).setup().get()
    }

    @Test
    fun firstRunShowsTheAgreement() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is SoldalinApplication)

        val activity = launch()
        assertEquals("com.ch999.soldalin.view.activity.LoadingActivity", activity.javaClass.name)

        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("agreement dialog", dialog)
        assertTrue(dialog.isShowing)
        val agree = dialog.findViewById<TextView>(R.id.btn_agree)
        assertEquals("同意", agree.text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.tip_info).text.contains("隐私"))
    }

    @Test
    fun acceptingTheAgreementOpensTheLoginScreen() {
        // Nobody signed in yet (the database instance outlives a test that signed in).
        UserDatabase.clearUser(RuntimeEnvironment.getApplication())
        val activity = launch()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_agree).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertTrue(SpHelper.getBoolean("AgreementAcceptance", false))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun appLinkWithLoginStringSignsIn() {
        val backend = BackendStandIn.withDemoData().start()
        try {
            StartApp.pointAppAt(backend.baseUrl)
            initAppHttpClient()
            val app = RuntimeEnvironment.getApplication()
            UserDatabase.clearUser(app)
            SpHelper.putBoolean("AgreementAcceptance", true)
            val link = Uri.parse("apppull://www.vendor.example/app?t=visit42&tenantId=1001&loginStr=" +
                backend.issueLaunchString(BackendStandIn.DEMO_PHONE))
            val activity = Robolectric.buildActivity(LoadingActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()

            val deadline = System.currentTimeMillis() + 10_000
            while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                ShadowLooper.idleMainLooper()
            }

            assertTrue(UserDatabase.isLoggedIn(app))
            assertEquals("visit42", CacheFacade.getString("appLinkParam"))
        } finally {
            backend.shutdown()
        }
    }

    /** An app-link sign-in on a device nobody has signed in on gives the web pages the uuid the app stored. */
    @Test
    fun appLinkSignInOnAFreshDeviceSetsTheStoredUuidCookie() {
        val backend = BackendStandIn.withDemoData().start()
        try {
            StartApp.pointAppAt(backend.baseUrl)
            initAppHttpClient()
            val app = RuntimeEnvironment.getApplication()
            UserDatabase.getDatabase(app)!!.openHelper.writableDatabase.execSQL("DELETE FROM UserSession")
            SpHelper.putBoolean("AgreementAcceptance", true)
            val link = Uri.parse("apppull://www.vendor.example/app?tenantId=1001&loginStr=" + backend.issueLaunchString(BackendStandIn.DEMO_PHONE))
            val activity = Robolectric.buildActivity(LoadingActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
            idleUntil { activity.isFinishing }

            val uuid = UserDatabase.getCurrentUser(app).uuid
            val cookies = CookieManager.getInstance().getCookie(AppConfig.domainSuffix).orEmpty()
            assertTrue(cookies, uuid.isNotEmpty() && "jiuxunyun-uuid=$uuid" in cookies)
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun signingInOpensTheMainScreen() {
        val backend = BackendStandIn.withDemoData().start()
        try {
            StartApp.pointAppAt(backend.baseUrl)
            initAppHttpClient()
            val app = RuntimeEnvironment.getApplication() as SoldalinApplication
            UserDatabase.clearUser(app)
            SpHelper.putBoolean("AgreementAcceptance", true)
            app.initAfterAgreement()
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.findViewById<EditText>(R.id.login_phone_input).setText(BackendStandIn.DEMO_PHONE)
            login.findViewById<EditText>(R.id.login_password_input).setText(BackendStandIn.DEMO_PASSWORD)
            login.findViewById<CheckBox>(R.id.login_remember_check).isChecked = true
            login.findViewById<View>(R.id.login_button).performClick()

            val next = waitFor { shadowOf(login).nextStartedActivity }
            // "mainPage", which SalesAssistantRoutes registers.
            assertEquals(MainActivity::class.java.name, next.component?.className)
        } finally {
            backend.shutdown()
        }
    }
}
