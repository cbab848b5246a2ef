package com.ch999.soldalin.user.view.activity

import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding2.ChangePasswordBinding
import com.ch999.soldalin.base.database.UserDatabase
import host.idleUntil
import host.loginDemoUser
import host.shownTexts
import host.signOutAndStop
import host.startWithUserCentre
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
import app.route.UserRouteRegistry
import router.Router
import server.BackendStandIn

/** Change password (route app/changePassword, from account security): the back end checks the old password and keeps the new one. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordActivityTest {

    private lateinit var server: BackendStandIn
    private lateinit var user: BackendStandIn.User

    @Before
    fun setUp() {
        server = BackendStandIn.withDemoData()
        startWithUserCentre(server)
        UserRouteRegistry.registerUserRoutes() // as the start registers it once the agreement is accepted
        user = loginDemoUser(server, "t-pwd")
    }

    @After
    fun tearDown() = signOutAndStop(server)

    /** Opens the screen as the account-security page does and submits old, new and confirmed password. */
    private fun submit(old: String, new: String): ChangePasswordActivity {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/changePassword?from=2"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ChangePasswordActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding = DataBindingUtil.getBinding<ChangePasswordBinding>(content)!!
        binding.secondEditText.setText(old)
        binding.firstEditText.setText(new)
        binding.fourthEditText.setText(new)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.submitButton.isEnabled)
        binding.submitButton.performClick()
        return activity
    }

    @Test
    fun changingThePasswordSignsOutToLogin() {
        val app = RuntimeEnvironment.getApplication()
        val activity = submit(BackendStandIn.DEMO_PASSWORD, "NewPass2026")
        idleUntil { !UserDatabase.isLoggedIn(app) }
        assertEquals("NewPass2026", user.password)
        assertFalse(UserDatabase.isLoggedIn(app))
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(opened.toString(), LoginActivity::class.java.name in opened)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the screen closes a second after the notice
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWrongOldPasswordKeepsTheAccountSignedIn() {
        val activity = submit("Wrong2026x", "NewPass2026")
        idleUntil { ShadowDialog.getLatestDialog()?.let { "原密码错误" in shownTexts(it.window!!.decorView) } == true }
        assertTrue("原密码错误" in shownTexts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertEquals(BackendStandIn.DEMO_PASSWORD, user.password)
        assertTrue(UserDatabase.isLoggedIn(RuntimeEnvironment.getApplication()))
        assertFalse(activity.isFinishing)
    }
}
