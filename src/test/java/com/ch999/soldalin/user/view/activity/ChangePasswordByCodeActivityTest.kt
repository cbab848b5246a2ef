package com.ch999.soldalin.user.view.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding2.ChangePasswordByCodeBinding
import app.route.UserRouteRegistry
import com.ch999.soldalin.base.database.UserDatabase
import host.loginDemoUser
import host.signOutAndStop
import host.startWithUserCentre
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.Router
import server.BackendStandIn

/**
 * Password change by SMS code (route app/changePasswordByCode, from=2, as the password chooser opens it):
 * the code the back end sent unlocks the new password, which the back end keeps; the account is signed out.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordByCodeActivityTest {

    private val server = BackendStandIn.withDemoData()

    @After
    fun tearDown() = signOutAndStop(server)

    @Test
    fun theSentCodeLetsTheUserSetANewPassword() {
        val center = startWithUserCentre(server)
        val user = loginDemoUser(server, "t-code")
        val app = RuntimeEnvironment.getApplication()
        UserRouteRegistry.registerUserRoutes()

        Router.RouteBuilder().path("app/changePasswordByCode").extras(Bundle().apply { putInt("from", 2) }).context(app).navigate()
        val activity = Robolectric.buildActivity(ChangePasswordByCodeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val binding = DataBindingUtil.getBinding<ChangePasswordByCodeBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

        binding.secondaryButton.performClick()
        val code = waitFor { center.smsCodes[user.telephone] }
        binding.firstEditText.setText(code)
        binding.primaryButton.performClick()
        assertEquals(View.GONE, binding.firstLayout.visibility)
        waitFor { binding.firstLayout.takeIf { it.visibility == View.VISIBLE } }

        binding.secondEditText.setText("ByCode2026x")
        binding.primaryButton.performClick()
        waitFor { user.password.takeIf { it == "ByCode2026x" } }
        assertEquals("ByCode2026x", user.password)
        waitFor { (!UserDatabase.isLoggedIn(app)).takeIf { it } }
        assertFalse(UserDatabase.isLoggedIn(app))
    }
}
