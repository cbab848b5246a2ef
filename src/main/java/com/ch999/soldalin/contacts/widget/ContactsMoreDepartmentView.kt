/*
 * Shows a "查看更多 (n)" row whose count n is departments plus stores from a search result. It slides
 * the row open or closed by animating its height between 0 and maxHeight. setData stores the
 * result and calls refreshVisibility, which animates only when the row has to change state.
 * VisibilityAnimatorListener switches visibility at the start or end of each animation.
 */
package com.ch999.soldalin.contacts.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchResultData
import app.binding8.FrameDrawableTextBinding
import dimens.ContactsDimens

class ContactsMoreDepartmentView(context: Context, attr: AttributeSet?) :
    FrameLayout(context, attr) {

    /**
     * Full height of the open row and the end value of the opening animation.
     */
    var maxHeight = context.resources.getDimensionPixelSize(ContactsDimens.contactsMaxHeight)
    val binding = FrameDrawableTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Only in the layout preview, where the row is shown expanded at full height.
        if (isInEditMode) {
            binding.root.isVisible = true
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, maxHeight)
        }
    }

    private fun updateHeight(view: View, animation: ValueAnimator) {
        // The value is an Int because animateVisibility builds the animator with ofInt.
        view.layoutParams.height = animation.animatedValue as Int
        view.requestLayout()
    }

    var searchResult: ContactsSearchResultData? = null

    @SuppressLint("SetTextI18n")
    fun refreshVisibility() {
        // A missing result or list counts as 0.
        val dsize = searchResult?.departList?.size ?: 0
        val ssize = searchResult?.storeList?.size ?: 0
        val allSize = dsize + ssize
        binding.drawableText.text = "查看更多 ($allSize)"
        val view = binding.root

        // Animates only on a state change, e.g. hide when allSize is 0, or 1 with no staff
        // results; show when allSize is 2, or 1 with staff results.
        if (view.isVisible) {
            //是否需要隐藏
            if (allSize < 1 || (allSize == 1 && searchResult?.staffResult.isNullOrEmpty())) {
                animateVisibility(view, false)
            }
        } else {
            //是否需要显示
            if (allSize > 1 || (allSize == 1 && searchResult?.staffResult.isNullOrEmpty().not())) {
                animateVisibility(view, true)
            }
        }
    }

    private fun animateVisibility(view: View, visible: Boolean) {
        // Opening runs from 0 to maxHeight over 300 ms, and closing runs the reverse.
        ValueAnimator.ofInt(if (visible) 0 else maxHeight, if (visible) maxHeight else 0)
            .setDuration(300).apply {
                addUpdateListener { updateHeight(view, it) }
                addListener(
                    VisibilityAnimatorListener(visible, view)
                )
                start()
            }
    }

    fun setData(searchResult: ContactsSearchResultData?) {
        this.searchResult = searchResult
        refreshVisibility()
    }

}
