package com.ch999.soldalin.user.view.activity

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.common.AppConfig
import com.ch999.soldalin.R
import com.ch999.soldalin.base.database.UserDatabase
import host.idleUntil
import host.initAppHttpClient
import host.startManifestProviders
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendStandIn

/** Signing in on the login screen (its form all on a phone's screen) against the back-end stand-in stores the session it hands out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LoginActivityTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        startManifestProviders()
        initAppHttpClient()
        UserDatabase.clearUser(RuntimeEnvironment.getApplication()) // the database outlives a test that signed a user in
        backend = BackendStandIn.withDemoData().start()
        AppConfig.baseUrl = backend.baseUrl
        AppConfig.captchaUrl = backend.baseUrl
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun loginStoresTheSessionAndLeavesTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val screen = activity.window.decorView
        for (id in listOf(R.id.login_phone_input, R.id.login_password_input, R.id.login_button, R.id.login_remember_check, R.id.login_agreement_text)) {
            val view = activity.findViewById<View>(id)
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            assertTrue(activity.resources.getResourceEntryName(id), view.width > 0 && view.height > 0 && at[1] + view.height <= screen.height)
        }
        activity.findViewById<EditText>(R.id.login_phone_input).setText(BackendStandIn.DEMO_PHONE)
        activity.findViewById<EditText>(R.id.login_password_input).setText(BackendStandIn.DEMO_PASSWORD)
        activity.findViewById<CheckBox>(R.id.login_remember_check).isChecked = true
        activity.findViewById<View>(R.id.login_button).performClick()

        // tenant lookup, then the tenant's OA login; answers arrive on the main looper
        idleUntil { UserDatabase.isLoggedIn(app) }

        val user = UserDatabase.getCurrentUser(app)
        assertEquals(BackendStandIn.DEMO_PHONE, backend.sessions[user.token])
        assertEquals("演示用户", user.name)
        assertEquals(backend.moaUrl("1001"), AppConfig.moaUrl)
        assertTrue(activity.isFinishing)
    }
}
