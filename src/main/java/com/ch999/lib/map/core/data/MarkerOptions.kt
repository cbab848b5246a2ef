/*
 * Builds the display settings for one map marker at a given position: position, icon source,
 * anchor, z-order, drag flag and a period. Each builder method sets one field and returns the same
 * instance so calls can be chained. Equality, hashing and the string form all depend on position
 * alone.
 */
package com.ch999.lib.map.core.data

import android.graphics.Bitmap
import android.view.View

data class MarkerOptions(var position: LatLng) {

    var iconBitmap: Bitmap? = null
    var iconResId: Int? = null
    var zIndex = 0f
    var draggable = false
    var iconResIds = arrayListOf<Int>()
    var anchorU = 0.5f
    var anchorV = 1.0f
    var period = 1;
    var iconView: View? = null;

    fun anchor(u: Float, v: Float): MarkerOptions {
        anchorU = u
        anchorV = v
        return this
    }

    fun draggable(b: Boolean): MarkerOptions {
        draggable = b
        return this
    }

    /**
     * Only position is compared, so two options at the same point with different icons are equal,
     * and a hash set keeps just one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MarkerOptions) return false

        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        return position.hashCode()
    }

    fun icon(view: View): MarkerOptions {
        iconView = view
        return this;
    }

    fun icon(bitmap: Bitmap): MarkerOptions {
        iconBitmap = bitmap
        return this
    }

    /**
     * The given list's elements are copied into the list this marker already owns; passing null or
     * an empty list leaves iconResIds empty.
     */
    fun icons(icons: ArrayList<Int>?): MarkerOptions {
        iconResIds.clear()
        icons?.forEach {
            iconResIds.add(it)
        }
        return this
    }

    fun period(i: Int): MarkerOptions {
        period = i;
        return this;
    }

    override fun toString(): String {
        return "MarkerOptions(position=$position)"
    }

    /**
     * The integer z-order is stored as a float, so zIndex(3) sets zIndex to 3.0f.
     */
    fun zIndex(i: Int): MarkerOptions {
        zIndex = i.toFloat()
        return this
    }

    fun icon(resId: Int): MarkerOptions {
        iconResId = resId
        return this
    }
}
