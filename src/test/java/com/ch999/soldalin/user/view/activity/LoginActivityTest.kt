package com.ch999.soldalin.user.view.activity

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.common.AppConfig
import com.ch999.soldalin.R
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.view.activity.LoadingActivity
import app.ui2.DeviceIdProvider
import host.clickText
import host.idleUntil
import host.initAppHttpClient
import host.onScreen
import host.startManifestProviders
import host.textViewOf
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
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

    /** An account bound to another phone, from a fresh install (the launcher's agreement, then the login screen; no tenant address yet):
     *  the tenant's sign-in answers 1004 and asks for a reason on a panel, 提交 applies to that tenant for this install's device. */
    @Test
    fun anUnboundDeviceAppliesWithAReason() {
        val app = RuntimeEnvironment.getApplication()
        backend.addUser("13800138004", "Soldalin2024", "赵六", "1001").devices = mutableSetOf("zhaoliu-phone")
        // a fresh install: no session row (the database instance outlives an earlier test) and no tenant address
        UserDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AppConfig.moaUrl = ""
        val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val activity = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(loading).nextStartedActivity).setup().get()
        onScreen(activity, activity.findViewById<EditText>(R.id.login_phone_input)).setText("13800138004")
        onScreen(activity, activity.findViewById<EditText>(R.id.login_password_input)).setText("Soldalin2024")
        onScreen(activity, activity.findViewById<CheckBox>(R.id.login_remember_check)).isChecked = true
        onScreen(activity, activity.findViewById<View>(R.id.login_button)).performClick()
        fun reasonInput() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.touchables?.filterIsInstance<EditText>()?.singleOrNull()
        idleUntil { reasonInput() != null }
        val input = reasonInput()!!
        val panel = input.parent as View
        val dp = activity.resources.displayMetrics.density
        assertEquals(0xFFFFFFFF.toInt(), (panel.background as ColorDrawable).color)
        val (cancel, submit) = listOf("取消", "提交").map { textViewOf(panel, it)!! }
        assertTrue(!input.hint.isNullOrEmpty() && input.width >= panel.width * 3 / 4 && input.height >= 48 * dp)
        assertTrue(cancel.top == submit.top && cancel.width >= 80 * dp && cancel.height >= 32 * dp && submit.width >= 80 * dp && submit.height >= 32 * dp)
        val at = IntArray(2).also { submit.getLocationOnScreen(it) }
        assertTrue(at[0] + submit.width <= activity.resources.displayMetrics.widthPixels && at[1] + submit.height <= activity.resources.displayMetrics.heightPixels)
        input.setText("换了新手机")
        assertTrue(clickText(input.rootView, "提交"))

        idleUntil { backend.deviceApplications.isNotEmpty() }
        val applied = backend.deviceApplications.single()
        assertEquals(listOf("13800138004", DeviceIdProvider.getUuid(app), "换了新手机", "1001"), listOf(applied.telephone, applied.device, applied.comment, applied.tenant))
    }
}
