package com.ch999.soldalin.user.view.activity

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.common.AppConfig
import com.ch999.soldalin.R
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.base.bean.LoginBean
import host.clickText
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
import org.robolectric.shadows.ShadowDialog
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

    /** An account bound to another phone, on an install that signed in and out before: 1004 asks for a reason, 提交 applies for this device. */
    @Test
    fun anUnboundDeviceAppliesWithAReason() {
        val app = RuntimeEnvironment.getApplication()
        backend.addUser("13800138004", "Soldalin2024", "赵六", "1001").devices = mutableSetOf("zhaoliu-phone")
        // as a sign-out leaves it: the install's device id kept, the tenant's address still set
        UserDatabase.saveLoginUser(app, LoginBean.UserInfo(null, 0, "", "", "演示用户", false, "tok-1", "1000", null))
        UserDatabase.clearUser(app)
        AppConfig.moaUrl = backend.moaUrl("1001")

        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.login_phone_input).setText("13800138004")
        activity.findViewById<EditText>(R.id.login_password_input).setText("Soldalin2024")
        activity.findViewById<CheckBox>(R.id.login_remember_check).isChecked = true
        activity.findViewById<View>(R.id.login_button).performClick()
        fun reasonInput() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.touchables?.filterIsInstance<EditText>()?.singleOrNull()
        idleUntil { reasonInput() != null }
        reasonInput()!!.setText("换了新手机")
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(clickText(dialog, "提交"))

        idleUntil { backend.deviceApplications.isNotEmpty() }
        val applied = backend.deviceApplications.single()
        assertEquals(listOf("13800138004", UserDatabase.getCurrentUser(app).uuid, "换了新手机"), listOf(applied.telephone, applied.device, applied.comment))
    }
}
