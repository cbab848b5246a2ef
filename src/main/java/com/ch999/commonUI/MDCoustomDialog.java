package com.ch999.commonUI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog around one custom view. Set the view and the window's size, gravity, background and
 * animation, then create() builds the dialog and show()/dismiss() drive it.
 */
public class MDCoustomDialog {
    private final Context context;
    private View customView;
    private int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    private int backgroundColor = 0xFFFFFFFF;
    private int windowAnimations;
    private Dialog dialog;

    public MDCoustomDialog(Context context) {
        this.context = context;
    }

    public void setCustomView(View view) {
        customView = view;
    }

    public void setDialog_width(int width) {
        dialogWidth = width;
    }

    public void setDialog_height(int height) {
        dialogHeight = height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setWindowAnimations(int resId) {
        windowAnimations = resId;
    }

    public void create() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            dialog.setContentView(customView);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;
            lp.gravity = gravity;
            window.setAttributes(lp);
            if (windowAnimations != 0) {
                window.setWindowAnimations(windowAnimations);
            }
        }
    }

    /** Shows the dialog, building it first if create() was not called. */
    public void show() {
        if (dialog == null) {
            create();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isDialogShow() {
        return dialog != null && dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }
}
