package com.ch999.lib.test.openall

import android.app.Activity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import devtools.ActivityOpener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The developer tools' activity opener starts the declared activities in turn, skipping the ones its rules ignore. */
@RunWith(RobolectricTestRunner::class)
class TestOpenAllActivityTest {

    @Test
    fun openerStartsDeclaredActivitiesSkippingIgnoredOnes() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityOpener.openAll(host)
        val opener = shadowOf(host).nextStartedActivity
        assertEquals(TestOpenAllActivity::class.java.name, opener.component?.className)

        val activity = Robolectric.buildActivity(TestOpenAllActivity::class.java, opener).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        (content.getChildAt(1) as EditText).setText("test1122334")
        (content.getChildAt(2) as Button).performClick()

        // Index 0 is the launcher, which ActivityOpener's rules skip; the next declared activity opens.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.ch999.soldalin.user.view.activity.LoginActivity", next.component?.className)
        assertTrue(next.getBooleanExtra("test_from_test", false))
    }
}
