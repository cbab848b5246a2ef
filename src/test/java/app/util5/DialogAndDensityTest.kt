package app.util5

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import app.android.util.DensityUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "xhdpi")
class DialogAndDensityTest {

    @Test
    fun dpConvertsAtScreenDensityWithEveryForm() {
        // xhdpi is density 2: 10dp is 20px, and 1.25dp rounds 2.5 up to 3.
        assertEquals(20, DensityUtils.dpToPx(10))
        assertEquals(20, DensityUtils.dp2px(10f))
        assertEquals(3, DensityUtils.dp(1.25))
        assertEquals(20, 10.dp)
        assertEquals(3f, 1.5.dpToPxFloat, 0.001f)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(DensityUtils.dpToPx(activity, 10f), DensityUtils.dpToPx(10))
    }

    @Test
    fun dialogShowsAndIsDismissedThroughItsInterface() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = Dialog(activity)
        val dismissed = mutableListOf<DialogInterface>()
        dialog.setOnDismissListener { dismissed.add(it) }

        DialogUtils.show(dialog)
        assertTrue(dialog.isShowing)
        // Button listeners hand in the DialogInterface; dismissing twice reports once.
        DialogUtils.dismiss(dialog as DialogInterface)
        DialogUtils.dismissSafely(dialog)
        assertFalse(dialog.isShowing)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(1, dismissed.size)
    }

    @Test
    fun dialogOfAFinishingActivityIsNotShown() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val dialog = Dialog(controller.get())
        controller.get().finish()
        DialogUtils.showLoading(dialog)
        assertFalse(dialog.isShowing)
        DialogUtils.dismiss(null)
    }
}
