package picture.overlay

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Marks on a photo before it is confirmed: added at the touch, hidden (not forgotten) by clearMarks. */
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
}
