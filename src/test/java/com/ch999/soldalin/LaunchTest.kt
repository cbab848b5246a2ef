package com.ch999.soldalin

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import host.startManifestProviders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Starting the app on a first run shows the launcher with the privacy agreement to accept. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Before
    fun startProviders() = startManifestProviders()

    @Test
    fun firstRunShowsTheAgreement() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is SoldalinApplication)

        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        val launcher = Class.forName(info.name).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(launcher, main.setClassName(app, info.name)).setup().get()
        assertEquals("com.ch999.soldalin.view.activity.LoadingActivity", activity.javaClass.name)

        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("agreement dialog", dialog)
        assertTrue(dialog.isShowing)
        val agree = dialog.findViewById<TextView>(R.id.btn_agree)
        assertEquals("同意", agree.text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.tip_info).text.contains("隐私"))
    }
}
