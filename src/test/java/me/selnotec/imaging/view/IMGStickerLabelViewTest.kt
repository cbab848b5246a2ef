package me.selnotec.imaging.view

import android.view.View
import model.LabelContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The image editor's label sticker: scalable, never rotated; flipping swaps the label's pointer image. */
@RunWith(RobolectricTestRunner::class)
class IMGStickerLabelViewTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun labelStickerScalesButNeverRotates() {
        val sticker = IMGStickerLabelView(context)
        assertTrue(sticker.isScalable())
        assertFalse(sticker.isRotatable())
        assertTrue(sticker.contentView === sticker.labelView)
    }

    @Test
    fun setLabelShowsTextAndColor() {
        val sticker = IMGStickerLabelView(context)
        sticker.setLabel(LabelContent("iPhone 15", 0xFF112233.toInt()))
        assertEquals("iPhone 15", sticker.labelView.labelText!!.text.toString())
        assertEquals(0xFF112233.toInt(), sticker.labelView.labelText!!.currentTextColor)
    }

    @Test
    fun flipSwapsPointerImageAndBack() {
        val label = IMGStickerLabelView(context).also { it.flipContent() }.labelView
        assertEquals(View.GONE, label.primaryImage!!.visibility)
        assertEquals(View.VISIBLE, label.secondaryImage!!.visibility)
        label.toggleImage()
        assertEquals(View.VISIBLE, label.primaryImage!!.visibility)
        assertEquals(View.GONE, label.secondaryImage!!.visibility)
    }
}
