/*
 * Base dialog fragment that subclasses customize by overriding hooks. getLayoutId supplies the
 * content, and initViews then onContentReady run once the view exists. onCreate sets a no-title
 * style. onStart turns the window hooks into the dialog window's gravity, size, animation and dim,
 * and makes the dialog non-cancelable when isPersistent is true. dismiss and show are wrapped to
 * tolerate fragment state problems.
 */
package com.ch999.soldalin.base.vew.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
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

import app.StyleIds;

public abstract class SoldalinBaseDialogFragment extends DialogFragment {

    /**
     * A return of 0 means no layout, and onCreateView then falls back to the DialogFragment
     * default.
     */
    public int getLayoutId() {
        return 0;
    }

    public void onContentReady() {}

    public int getGravity() {
        return Gravity.CENTER;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    /**
     * Returns 4/5 of the display width in pixels, e.g. 1080 * 4 / 5 = 864. Multiplying first keeps
     * the integer division's loss under one pixel. Without an activity or window manager it falls
     * back to 300dp.
     */
    public int getWindowWidth() {
        int windowWidth;
        Activity activity = getActivity();
        if (activity == null) return SizeUtils.dp2px(300);

        WindowManager wm = activity.getWindowManager();
        if (wm == null) return SizeUtils.dp2px(300);

        DisplayMetrics displaysMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaysMetrics);
        windowWidth = displaysMetrics.widthPixels;


        return windowWidth * 4 / 5;
    }

    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public int getWindowAnimations() {
        return StyleIds.dialogAnimation;
    }

    /**
     * Returning true makes onStart block both cancel by back press and cancel by touching outside.
     */
    public boolean isPersistent() {
        return false;
    }


    @Override
    public void onStart() {
        super.onStart();

        // If either the dialog or its window is null, no window settings are applied.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // A transparent window background lets the inflated layout's own shape show instead of the
        // theme's dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = window.getAttributes();

        params.gravity = getGravity();
        params.width = getWindowWidth();
        params.height = getWindowHeight();
        params.windowAnimations = getWindowAnimations();
        params.dimAmount = getDimAmount();

        // This runs on every onStart, so the hook values are read again each time the dialog
        // becomes visible.
        window.setAttributes(params);

        if (isPersistent()) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, StyleIds.dialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before onContentReady, so content code can rely on views bound there.
        initViews(view);
        onContentReady();
    }

    public void initViews(View rootView) {

    }

    @Override
    public void dismiss() {
        // Dismissing while allowing state loss avoids the IllegalStateException that a normal
        // dismiss throws after onSaveInstanceState.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Commits a removal of this fragment before super.show adds it; an
            // IllegalStateException from either step ends the call without showing.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);

        } catch (IllegalStateException e) {
            // 忽略状态异常
        }
    }
}
