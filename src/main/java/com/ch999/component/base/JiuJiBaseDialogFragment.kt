/*
 * A base dialog fragment whose subclasses set the layout, window size, gravity, animation, dim,
 * background and cancel behavior by overriding open hooks. In onCreate it sets a no-title style.
 * In onCreateView it inflates getLayoutId() when that is nonzero, and onViewCreated then calls
 * setupViews. In onStart it applies the window hooks to the dialog's window. show and dismiss are
 * overridden so that they tolerate state loss.
 */
package com.ch999.component.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util5.dp
import resid.StyleIds

abstract class JiuJiBaseDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, StyleIds.DIALOG_THEME)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When getLayoutId() returns its default of 0, this falls back to DialogFragment's own
        // view creation, so subclasses that inflate the view themselves bypass it.
        return if (getLayoutId() != 0) {
            inflater.inflate(getLayoutId(), container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are set in onStart because the dialog and its window exist by then; if
        // either is null, the method returns without changes.
        val mDialog = dialog ?: return
        val window = mDialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(getBackgroundColor()))
        val attr = window.attributes
        attr.gravity = getGravity()
        attr.width = getWindowWidth()
        attr.height = getWindowHeight()
        // A nonzero getWindowAnimations() wins; otherwise isDefaultAnimation() chooses between the
        // two shared animation styles.
        attr.windowAnimations = when {
            getWindowAnimations() != 0 -> getWindowAnimations()
            isDefaultAnimation() -> StyleIds.DEFAULT_ANIMATION
            else -> StyleIds.BOTTOM_ANIMATION
        }
        attr.dimAmount = getDimAmount()
        window.attributes = attr
        // This can only turn cancelation off; when it returns false, the dialog keeps its existing
        // cancel settings.
        if (isNotCancelable()) {
            mDialog.setCancelable(false)
            mDialog.setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removes this fragment first so that a repeated show doesn't add it twice; any
            // exception from either step is swallowed, so a failed show is silent.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    // Dismisses even if the state has already been saved
    override fun dismiss() {
        super.dismissAllowingStateLoss()
    }

    open fun isDefaultAnimation() = true

    open fun isNotCancelable() = false

    open fun setupViews() {}

    open fun getLayoutId() = 0

    open fun getWindowAnimations() = 0

    open fun getWindowWidth(): Int {
        val activity = activity ?: return 300f.dp
        val wm = activity.windowManager ?: return 300f.dp
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        // The default width is four fifths of the screen width in pixels, e.g. 1080 px gives 864;
        // without an activity or window manager it falls back to 300 dp.
        return dm.widthPixels * 4 / 5
    }

    open fun getWindowHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getGravity() = Gravity.CENTER

    /**
     * A color of 0 is fully transparent, so by default the dialog window draws no background of
     * its own.
     */
    open fun getBackgroundColor() = 0

    open fun getDimAmount() = 0.5f

    companion object

}
