/*
 * Base for dialog fragments that subclasses set up by overriding hooks. onCreateView inflates
 * getLayoutId() when it is nonzero, and onViewCreated then calls initViews and then
 * afterViewBound. Each time the fragment starts, onStart applies gravity, size, animation, dim and
 * cancel behaviour to the dialog window. show first removes this fragment and swallows
 * IllegalStateException, and dismiss allows state loss, so both can be called after the host has
 * saved its state.
 */
package com.ch999.device.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SizeUtils;

import res.Styles;

public abstract class OABaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, with the window themed by Styles.dialogTheme.
        setStyle(STYLE_NO_TITLE, Styles.dialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        // A layout id of 0 means the subclass supplies no layout, so view creation is left to the
        // superclass.
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and then no window styling
        // happens.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // A fully transparent window background lets the inflated layout's own background define
        // the dialog's look.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = getGravity();
        layoutParams.width = getDialogWidth();
        layoutParams.height = getDialogHeight();
        layoutParams.windowAnimations = getAnimationStyle();
        layoutParams.dimAmount = getDimAmount();
        window.setAttributes(layoutParams);

        // Only a true value changes anything; returning false leaves the dialog's cancel settings
        // as they were.
        if (isPersistent()) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void dismiss() {
        // Dismissing with state loss avoids the exception a normal dismiss throws after
        // onSaveInstanceState.
        super.dismissAllowingStateLoss();
    }

    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        afterViewBound();
    }

    /**
     * Hook for finding and setting up child views, called before afterViewBound.
     */
    public void initViews(View view) {

    }

    /**
     * Defaults to four fifths of the screen width, e.g. 1080 px gives 864 px; without an activity
     * or window manager it falls back to SizeUtils.dp2px(300f).
     */
    public int getDialogWidth() {
        Activity activity = getActivity();
        if (activity == null) {
            return SizeUtils.dp2px(300f);
        }
        WindowManager wm = activity.getWindowManager();
        if (wm == null) {
            return SizeUtils.dp2px(300f);
        }
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels * 4 / 5;
    }

    public int getDialogHeight() {
        // Height wraps the content by default; override to fix it.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    public int getAnimationStyle() {
        return Styles.dialogAnimation;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public boolean isPersistent() {
        return false;
    }

    public void afterViewBound() {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this fragment first lets show be called again on an instance that is still
            // added, and the removal is committed with state loss allowed.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // ignore failures when the fragment manager is in an illegal state
        }
    }
}
