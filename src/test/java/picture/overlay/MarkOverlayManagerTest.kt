package picture.overlay

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ch999.soldalin.R
import com.rensalia.picture.fragment.ImageConfirmFragment
import host.laidOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Marks on a photo before it is confirmed: added at the touch, hidden (not forgotten) by clearMarks, and on the confirmed photo. */
@RunWith(RobolectricTestRunner::class)
class MarkOverlayManagerTest {

    private fun manager(): Pair<MarkOverlayManager, FrameLayout> {
        val root = FrameLayout(RuntimeEnvironment.getApplication())
        val m = MarkOverlayManager(1080)
        m.attachTo(root)
        return m to root
    }

    @Test
    fun addMarkPutsItNearTheTouchAndReportsChange() {
        val (m, root) = manager()
        var reported: Boolean? = null
        m.changeListener = { reported = it }
        m.addMark(300f, 400f)
        val mark = m.marks.single()
        assertEquals(1, root.childCount)
        assertTrue(reported!!)
        assertEquals(300f - mark.measuredWidth / 4, mark.x, 0.01f)
        assertEquals(400f - m.dp2px(10f) - mark.measuredHeight / 4, mark.y, 0.01f)
        assertTrue(mark.isPointInTouchArea(mark.x.toInt() + 1, mark.y.toInt() + 1))
    }

    @Test
    fun clearMarksHidesButKeepsThem() {
        val (m, _) = manager()
        m.addMark(100f, 100f)
        m.clearMarks()
        assertTrue(m.hasMarks())
        assertEquals(View.GONE, m.marks.single().visibility)
        assertFalse(m.marks.single().isPointInTouchArea(100, 100))
    }

    /** The confirm page's host: it takes the confirmed photo. */
    class ConfirmHost : FragmentActivity(), ImageConfirmFragment.ConfirmListener {
        var confirmed: Bitmap? = null
        override fun onConfirm(bitmap: Bitmap) { confirmed = bitmap }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the marks are drawn onto the photo
    fun theConfirmedPhotoCarriesTheMarks() {
        val host = Robolectric.buildActivity(ConfirmHost::class.java).setup().get()
        val page = ImageConfirmFragment.newInstance("", false, true, null)
        page.show(host.supportFragmentManager, null)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        page.imageView.setImageBitmap(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        page.markManager.addMark(300f, 400f)
        laidOut(page.requireView()).findViewById<View>(R.id.uploadButton).performClick()
        val photo = host.confirmed!!
        val pixels = IntArray(photo.width * photo.height).also { photo.getPixels(it, 0, photo.width, 0, 0, photo.width, photo.height) }
        assertTrue(Color.RED in pixels)
    }
}
