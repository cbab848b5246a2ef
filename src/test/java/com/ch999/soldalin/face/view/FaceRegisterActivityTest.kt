package com.ch999.soldalin.face.view

import host.idleUntil
import host.installCameraDevice
import host.shownTexts
import host.signInDemoUser
import host.startManifestProviders
import host.startTenantBackend

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import app.route.FaceRoutes
import com.ch999.soldalin.R
import com.ch999.soldalin.face.view.fragment.RegisterFaceCaptureFragment
import com.ch999.soldalin.face.view.widget.FacePrivacyDialogFragment
import com.ch999.upload.library.FileUploader
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import router.Router
import server.AttendanceStandIn
import server.BackendStandIn

/**
 * Face enrolment (route app/native/faceRegister): consent to the privacy statement opens the
 * camera step; the photo its shutter takes is uploaded and enrolled for the signed-in user, and the
 * result step says so.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class FaceRegisterActivityTest {
    private lateinit var server: BackendStandIn
    private lateinit var attendance: AttendanceStandIn
    private val demoUserId get() = server.users.getValue(BackendStandIn.DEMO_PHONE).userId

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        attendance = AttendanceStandIn(server).install()
        startTenantBackend(server)
        FileUploader.setBaseUrl(server.baseUrl)
        signInDemoUser(server)
        FaceRoutes.register()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        installCameraDevice()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun enrolsTheCapturedFace() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/native/faceRegister"))
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(FaceRegisterActivity::class.java, intent).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        assertTrue(shownTexts(content).toString(), shownTexts(content).contains("开始录入"))

        activity.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        activity.findViewById<View>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val capture = activity.supportFragmentManager.fragments.filterIsInstance<RegisterFaceCaptureFragment>().single()

        // The shutter takes the still through the start's front camera.
        idleUntil { capture.binding.viewFinder.childCount > 0 }
        capture.binding.container.performClick()
        idleUntil { shownTexts(content).contains("录入成功") }

        assertTrue(shownTexts(content).toString(), shownTexts(content).contains("录入成功"))
        val fid = attendance.faces.getValue(demoUserId)
        assertTrue(server.files.getValue(fid).bytes.isNotEmpty())
    }

    /** The privacy dialog, shown when the consent is not ticked, is recreated with the screen (a configuration change or a process restore). */
    @Test
    fun privacyDialogOutlivesARecreatedScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(Router.openUrl(app, "app/native/faceRegister"))
        val controller = Robolectric.buildActivity(FaceRegisterActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        controller.get().findViewById<View>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is FacePrivacyDialogFragment })
    }
}
