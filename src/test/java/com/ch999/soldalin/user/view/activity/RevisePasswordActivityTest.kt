package com.ch999.soldalin.user.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.route.UserRouteRegistry
import com.ch999.soldalin.R
import host.laidOut
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.Router
import server.BackendStandIn

/**
 * Change password (job 40), its first step: account security opens the chooser, which offers the
 * code and the old-password routes. The stand-in has no password-notify answer, so the chooser
 * hands on its built-in hints.
 */
@RunWith(RobolectricTestRunner::class)
class RevisePasswordActivityTest {

    private val server = BackendStandIn.withDemoData()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun eachChoiceOpensItsPasswordFormWithTheHints() {
        startManifestProviders()
        startTenantBackend(server)
        UserRouteRegistry.registerUserRoutes()
        val app = RuntimeEnvironment.getApplication()
        // As AccountSecurityActivity opens it.
        Router.RouteBuilder().path("app/revisePassword").bundle(Bundle().apply { putInt("from", 2) }).context(app).navigate()
        val activity = Robolectric.buildActivity(RevisePasswordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        laidOut(content)
        assertTrue(shownTexts(content).toString(), shownTexts(content).containsAll(listOf("通过验证码修改", "通过原密码修改")))

        // Once the hint request has failed, a tap hands on the built-in hints.
        val byCode: Intent = waitFor {
            activity.findViewById<View>(R.id.layoutLeft).performClick()
            shadowOf(app).nextStartedActivity?.takeIf { it.getStringExtra("codeHint") != null }
        }
        assertEquals(ChangePasswordByCodeActivity::class.java.name, byCode.component!!.className)
        assertEquals("验证码会发送到您在系统中预留的手机号", byCode.getStringExtra("codeHint"))
        assertEquals(2, byCode.getIntExtra("from", 0))

        activity.findViewById<View>(R.id.layoutRight).performClick()
        val byOld = shadowOf(app).nextStartedActivity
        assertEquals(ChangePasswordActivity::class.java.name, byOld.component!!.className)
        assertEquals("密码长度不低于8位，且必须包括数字、大写字母、小写字母", byOld.getStringExtra("passwordHint"))
        assertNull(byOld.getStringExtra("codeHint"))
    }
}
