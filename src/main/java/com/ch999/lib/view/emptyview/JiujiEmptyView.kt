/*
 * Shows an empty state: a vertical LinearLayout holds a Space above an inflated binding with an
 * icon, a description and a button. Most properties forward to those child views, and the init
 * block reads XML attributes into them. Vertical placement goes through applyTopSpaceLayout, which
 * either centers the content with no top space or aligns it to the top and lets the Space push it
 * down by topEmptyPercent.
 */
package com.ch999.lib.view.emptyview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import app.ui.binding2.ItemBinding
import kotlin.math.roundToInt
import resources.ids.IconResIds
import resources.ids.JiujiEmptyViewStyleable
import resources.ids.StringResIds

class JiujiEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Inflated without attaching, so init can add its root after topSpace and keep the Space above
     * the content.
     */
    val binding = ItemBinding.inflate(LayoutInflater.from(context), this, false)
    private val topSpace = Space(context)

    var centerInParent: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                applyTopSpaceLayout()
            }
        }

    /**
     * This is a weight out of the layout's weightSum of 100, used only when centerInParent is
     * false. Negative values are ignored and values above 100 are clamped, so 150 stores 100.
     */
    var topEmptyPercent: Float = 42.4f
        set(value) {
            if (value < 0) {
                return
            }
            var real = value
            if (real > 100f) {
                real = 100f
            }
            if (real != field) {
                field = real
                applyTopSpaceLayout()
            }
        }

    //控制按钮
    var btnVisible: Boolean
        get() = binding.labelView.visibility == View.VISIBLE
        set(value) {
            binding.labelView.visibility = if (value) View.VISIBLE else View.GONE
        }

    var btnTxt: String
        get() = binding.labelView.text.toString()
        set(value) {
            binding.labelView.text = value
        }

    var btnTxtColor: Int = 0xFFFFFFFF.toInt()
        set(value) {
            field = value
            binding.labelView.setTextColor(value)
        }

    /**
     * The getter returns pixels while the setter takes sp, which is why init uses COMPLEX_UNIT_PX
     * when it feeds a read size back.
     */
    var btnTxtSize: Float
        get() = binding.labelView.textSize
        set(value) {
            applyBtnTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        }

    /*
    * unit遵循TypedValue定义
    * */
    fun applyBtnTextSize(unit: Int, value: Float) {
        binding.labelView.setTextSize(unit, value)
    }

    var btnBgDrawable: Drawable?
        get() = binding.labelView.background
        set(value) {
            binding.labelView.background = value
        }

    fun setBtnBgResId(value: Int) {
        binding.labelView.setBackgroundResource(value)
    }

    fun setBtnBgColor(value: Int) {
        // Loads the default button background and tints it with SRC_ATOP, so the color is drawn
        // only where the drawable has pixels and its shape stays.
        val d = resources.getDrawable(defaultBtnBgResId)
        d.colorFilter = PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP)
        btnBgDrawable = d
    }

    var btnClickListener: OnClickListener? = null
        set(value) {
            field = value
            binding.labelView.setOnClickListener(field)
        }

    var btnMarginTop: Int
        get() = (binding.labelView.layoutParams as LayoutParams).topMargin
        set(value) {
            val lp = binding.labelView.layoutParams as LayoutParams
            lp.topMargin = value
            binding.labelView.layoutParams = lp
        }

    /**
     * The default is 8 dp in pixels with an extra 0.5 before rounding, so density 2 gives 16.5,
     * which rounds to 17. It only reaches the button when init reassigns it.
     */
    var btnPadding: Int = (
        getContext().resources.displayMetrics.density * 8 + 0.5f
    ).roundToInt()
        set(value) {
            field = value
            binding.labelView.setPadding(value, value, value, value)
        }

    var btnMinWidth: Int
        get() = binding.labelView.minWidth
        set(value) {
            binding.labelView.minWidth = value
        }

    //描述
    var descTxt: String
        get() = binding.valueView.text.toString()
        set(value) {
            binding.valueView.text = value
        }

    var descTxtColor: Int
        get() = binding.valueView.currentTextColor
        set(value) {
            binding.valueView.setTextColor(value)
        }

    var descTxtSize: Float
        get() = binding.valueView.textSize
        set(value) {
            applyDescTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        }

    fun applyDescTextSize(unit: Int, value: Float) {
        binding.valueView.setTextSize(unit, value)
    }

    var descTxtMarginTop: Int
        get() = (binding.valueView.layoutParams as LayoutParams).topMargin
        set(value) {
            val lp = binding.valueView.layoutParams as LayoutParams
            lp.topMargin = value
            binding.valueView.layoutParams = lp
        }

    //图片
    fun setImgBitmap(bitmap: Bitmap?) {
        binding.iconView.setImageBitmap(bitmap)
    }

    var imgDrawable: Drawable?
        get() = binding.iconView.drawable
        set(value) {
            binding.iconView.setImageDrawable(value)
        }

    fun setImgResId(resId: Int) {
        binding.iconView.setImageResource(resId)
    }

    var imgSize: Int
        get() = (binding.iconView.layoutParams as LayoutParams).width
        set(value) {
            val lp = binding.iconView.layoutParams as LayoutParams
            // Only the width is set here and the height is left to the binding layout. An
            // unchanged value skips the layout update.
            if (value != lp.width) {
                lp.width = value
                binding.iconView.layoutParams = lp
            }
        }

    init {
        // A weightSum of 100 makes the Space's weight a percentage of the height left over after
        // the content is measured.
        this.weightSum = 100f
        this.orientation = VERTICAL
        // topSpace must get its LayoutParams here, before any setter below, because
        // applyTopSpaceLayout casts them.
        addView(topSpace, LayoutParams(LayoutParams.MATCH_PARENT, 0))
        addView(binding.root)

        val ta = context.obtainStyledAttributes(attrs, JiujiEmptyViewStyleable.JiujiEmptyView)
        centerInParent = ta.getBoolean(JiujiEmptyViewStyleable.centerInParent, centerInParent)
        topEmptyPercent = ta.getFloat(JiujiEmptyViewStyleable.topEmptyPercent, topEmptyPercent)
        // Called directly because the setters skip applyTopSpaceLayout when the attribute equals
        // the current value, which would leave gravity unset.
        applyTopSpaceLayout()

        imgSize = (ta.getDimension(JiujiEmptyViewStyleable.imgSize, imgSize.toFloat())).roundToInt()
        setImgResId(ta.getResourceId(JiujiEmptyViewStyleable.imgResId, defaultImgResId))

        descTxt = ta.getString(JiujiEmptyViewStyleable.descTxt) ?: descTxt
        // The current pixel size is the fallback, so the unit here is PX rather than the sp used
        // by the descTxtSize setter.
        applyDescTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(JiujiEmptyViewStyleable.descTxtSize, descTxtSize))
        descTxtColor = ta.getColor(JiujiEmptyViewStyleable.descTxtColor, descTxtColor)
        descTxtMarginTop =
            (ta.getDimension(JiujiEmptyViewStyleable.descTxtMarginTop, descTxtMarginTop.toFloat())).roundToInt()

        applyBtnTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(JiujiEmptyViewStyleable.btnTxtSize, btnTxtSize))
        // The button stays hidden unless the attribute turns it on.
        btnVisible = ta.getBoolean(JiujiEmptyViewStyleable.btnVisible, false)
        btnTxt = ta.getString(JiujiEmptyViewStyleable.btnTxt) ?: btnTxt
        btnTxtColor = ta.getColor(JiujiEmptyViewStyleable.btnTxtColor, btnTxtColor)
        setBtnBgResId(ta.getResourceId(JiujiEmptyViewStyleable.btnBgResId, defaultBtnBgResId))
        // Reassigning applies the padding to all four sides of the button; until now the default
        // was only stored in the field.
        btnPadding = (ta.getDimension(JiujiEmptyViewStyleable.btnPadding, btnPadding.toFloat())).roundToInt()
        btnMinWidth = (ta.getDimension(JiujiEmptyViewStyleable.btnMinWidth, btnMinWidth.toFloat())).roundToInt()
        btnMarginTop = (ta.getDimension(JiujiEmptyViewStyleable.btnMarginTop, btnMarginTop.toFloat())).roundToInt()

        ta.recycle()

    }

    private fun applyTopSpaceLayout() {
        val lp = topSpace.layoutParams as LayoutParams
        // When centered, the Space gets zero weight and zero height, and the content is centered
        // by gravity. Otherwise gravity is TOP and the Space takes its weight's share of the
        // leftover height, so 42.4 gives it 42.4 percent.
        if (centerInParent) {
            //居中布局：顶部空白0 + body居中
            lp.weight = 0f
            gravity = Gravity.CENTER
        } else {
            lp.weight = topEmptyPercent
            gravity = Gravity.TOP
        }
        topSpace.layoutParams = lp
    }

    /**
     * Shared by every instance: init reads both ids as fallbacks, and setBtnBgColor also uses
     * defaultBtnBgResId. Changing them affects views created or recolored afterwards.
     */
    companion object {
        var defaultImgResId: Int = StringResIds.stringResId
        var defaultBtnBgResId: Int = IconResIds.iconResId
    }

}
