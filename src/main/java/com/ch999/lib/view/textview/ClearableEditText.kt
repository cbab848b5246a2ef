/*
 * Shows a clear icon in the end compound-drawable slot of an edit text and sends taps on it to a
 * replaceable listener, which by default empties the text. The icon is chosen once, in initAttrs,
 * and a DrawableTouchHelper reads the icon and listener through lambdas, so later changes to
 * either take effect. Focus and text callbacks recompute visibility, and the visibility setter
 * writes the icon into the drawable slots.
 */
package com.ch999.lib.view.textview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import app.style.R
import androidx.core.content.ContextCompat
import ui.touch.DrawableTouchHelper

/**
 * 输入框清除图标：通过 compound drawable + DrawableTouchHelper 实现
 */
open class ClearableEditText constructor(context: Context, attrs: AttributeSet?): AppCompatEditText(context, attrs) {

    /**
     * Shared across all instances and read only in initAttrs, so changes affect views built
     * afterwards.
     */
    companion object {
        /** 清除按钮 icon 的 padding（以 px 为单位）；为空时取 10dp */
        @JvmField
        var clearIconPadding: Int? = null
        @JvmField
        var defaultClearIconRes:Int = R.drawable.ic_clear
    }

    var clearIcon: Drawable? = null
    private var clearIconHelper: DrawableTouchHelper? = null
    var clearIconVisible:Boolean = false
        set(value) {
            field = value
            // Skips drawable writes for calls made before initAttrs finishes, such as text or
            // focus callbacks during construction.
            if(initialized){
                val clearIcon = if(value) clearIcon else null
                // Uses relative slots when the icon came from the relative end or a relative start
                // drawable exists; the other three slots are written back unchanged.
                if(iconFromRelativeEnd || compoundDrawablesRelative[0] != null){
                    compoundDrawablesRelative.let {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(it[0], it[1], clearIcon, it[3])
                    }
                }else{
                    compoundDrawables.let {
                        setCompoundDrawablesWithIntrinsicBounds(it[0], it[1], clearIcon, it[3])
                    }
                }
            }
        }
    private var iconFromRelativeEnd = false
    /**
     * 清除按钮点击回调，可自行配置
     */
    var clearClickListener = OnClickListener { setText("") }
    /**
     * 不管文本框有没有焦点，只要文本框有文本，都一直显示清除按钮；默认为等到获得输入焦点才显示
     */
    var clearIconShowIgnoreFocus = false
    private var initialized = false

    init {
        initAttrs(context, attrs)
    }

    fun dpToPx(context: Context, dps: Int): Int {
        // Adding 0.5 rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps.toFloat(), context.resources.displayMetrics) + 0.5f).toInt()
    }

    fun initAttrs(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.ClearableEditText).apply {
                clearIcon = getDrawable(R.styleable.ClearableEditText_clearIcon)
                clearIconShowIgnoreFocus =
                    getBoolean(R.styleable.ClearableEditText_clearIconShowIgnoreFocus, clearIconShowIgnoreFocus)
                recycle()
            }
        }
        // Fallback order is the styled attribute, then the relative end drawable, then the
        // absolute right drawable, then the default resource (skipped when it is 0).
        if(clearIcon == null){
            val endDrawable = compoundDrawablesRelative[2]
            if(endDrawable != null){
                iconFromRelativeEnd = true;
            }
            clearIcon = endDrawable
        }
        if(clearIcon == null){
            clearIcon = compoundDrawables[2]
        }
        if(clearIcon == null && defaultClearIconRes != 0){
            clearIcon = ContextCompat.getDrawable(context, defaultClearIconRes)
        }
        // The listener lambda returns null while the icon is hidden, so touches in that area fall
        // through to normal editing.
        clearIconHelper = DrawableTouchHelper(
            this,
            clearIconPadding ?: dpToPx(context, 10),
            { clearIcon },
            { if(clearIcon == null || !clearIconVisible) null  else clearClickListener})
        //text end 与 clear icon 之间预留 padding
        var paddingEnd = this.paddingEnd
        // Only an unset end padding is replaced, with clearIconPadding or 10dp.
        if(paddingEnd == 0){
            setPaddingRelative(
                paddingStart, paddingTop, clearIconPadding ?: dpToPx(context, 10), paddingBottom
            )
        }
        // Must be set before the update below, or the setter would not place the icon.
        initialized = true
        updateClearIconVisibility()
    }

    /**
     * 子类可以重写该函数来干预是否显示清除按钮
     */
    open fun updateClearIconVisibility() {
        // In the layout editor the icon always shows; otherwise it needs non-empty text plus
        // focus, unless clearIconShowIgnoreFocus is set.
        clearIconVisible = isInEditMode || (clearIconShowIgnoreFocus || hasFocus()) && !TextUtils.isEmpty(text)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        updateClearIconVisibility()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        updateClearIconVisibility()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A touch the helper consumes never reaches the base handler, so it does not move the
        // cursor.
        if(clearIconHelper?.handleTouchEvent(event) == true){
            return true
        }
        return super.onTouchEvent(event)
    }
}
