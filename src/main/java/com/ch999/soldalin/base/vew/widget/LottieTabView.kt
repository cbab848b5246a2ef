/*
 * A tab item that shows an animation view above a text label and switches both between a normal
 * and a selected look. Styled attributes are read once at construction into private fields.
 * updateViews then applies the text size, the title and the initial state. Later callers change
 * the look through updateSelected, which records the last applied state in selected.
 */
package com.ch999.soldalin.base.vew.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.CheckIcon
import app.ColorRes
import app.StyleableAttrs
import app.ui.binding3.LottieLoadingBinding
import app.ui2.ColorUtils2
import app.ui2.NightModeUtils
import app.android.util.DensityUtils
import androidx.core.content.ContextCompat

class LottieTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above the init block, so it is inflated and attached before readAttributes and
     * updateViews run and touch the child views.
     */
    private val binding: LottieLoadingBinding = LottieLoadingBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var normalColor: Int = 0
    private var selectedColor: Int = 0
    private var textSize: Float = 0f
    private var icon: Drawable? = null
    private var animationPath: String = ""
    private var selected: Boolean = false

    private var title: String = ""

    /**
     * Order matters: the attributes must fill the fields before updateViews reads them.
     */
    init {
        readAttributes(attrs)
        updateViews()
    }

    /**
     * Reads the resource id stored under formatId, using defaultResId when the attribute is
     * absent, and loads that drawable through ContextCompat.
     */
    private fun loadDrawable(array: TypedArray, formatId: Int, defaultResId: Int): Drawable? =
        ContextCompat.getDrawable(
            context,
            array.getResourceId(formatId, defaultResId)
        )

    private fun readAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.LottieTabView)
        normalColor = array.getColor(
            StyleableAttrs.LottieTabView_normalTextColor,
            ColorUtils2.getColor(ColorRes.tab_text_normal)
        )
        selectedColor =
        array.getColor(StyleableAttrs.LottieTabView_selectedTextColor, ColorUtils2.getColor(ColorRes.tab_text_selected))
        // Defaults to 10dp converted to pixels. The value is in pixels, which is why updateViews
        // applies it with COMPLEX_UNIT_PX.
        textSize = array.getDimension(
            StyleableAttrs.LottieTabView_textSize,
            DensityUtils.dpToPx(10).toFloat()
        )
        icon = loadDrawable(array, StyleableAttrs.LottieTabView_defaultIcon, CheckIcon.tab_icon_default)
        // Empty when unset, and selecting the tab with an empty path throws (see updateSelected).
        animationPath = array.getString(StyleableAttrs.LottieTabView_animationPath) ?: ""
        title = array.getString(StyleableAttrs.LottieTabView_tabTitle) ?: "未知"
        selected = array.getBoolean(StyleableAttrs.LottieTabView_selected, false)
        // All values have been copied into fields by this point, so the array is not read after it
        // is recycled.
        array.recycle()
    }

    private fun updateViews() {
        binding.lottieView.setRepeatCount(0)
        binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding.textView.text = title
        // Passing check as false forces the initial state to be applied. Otherwise an initially
        // selected tab would hit the early return and never start its animation.
        updateSelected(selected, false)
    }

    /**
     * Selecting the tab loads and plays the animation from animationPath, applies the selected
     * icon tint and sets the selected text colour. Deselecting clears the animation, applies the
     * normal tint and colour, and shows the static icon. When check is true, selecting an already
     * selected tab returns early, so calling updateSelected(true) twice plays the animation only
     * once. A repeated deselection still runs.
     */
    fun updateSelected(selected: Boolean, check: Boolean = true) {
        if (selected) {
            if (check && this.selected) return
            // Thrown before any view changes, so a failed selection leaves both the views and the
            // selected field as they were.
            if (TextUtils.isEmpty(animationPath)) throw NullPointerException("ainmation path must be not empty")
            binding.lottieView.setAnimation(animationPath)
            binding.lottieView.playAnimation()
            NightModeUtils.tintIcon(binding.lottieView, ContextCompat.getColor(context, ColorRes.tab_icon_selected))
            binding.textView.setTextColor(selectedColor)
        } else {
            binding.lottieView.clearAnimation()
            NightModeUtils.tintIcon(binding.lottieView, ContextCompat.getColor(context, ColorRes.tab_icon_normal))
            binding.textView.setTextColor(normalColor)
            binding.lottieView.setImageDrawable(icon)
        }
        // Stored last, so the early return above compares against the state that was previously
        // applied.
        this.selected = selected
    }
}
