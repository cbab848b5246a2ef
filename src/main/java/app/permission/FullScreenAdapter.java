/*
 * Sets up the status bar for screens whose content is drawn beneath it. One method colors the bar
 * and picks light or dark icons through StatusBarHelper. The other lets the content draw under the
 * bar and adds an overlay, then gives a chosen view the bar's height so it can act as a spacer.
 */
package app.permission;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.calling.ui.Logger2;

/**
 * 全面屏适配工具类
 */
public class FullScreenAdapter {

    /**
     * 应用状态栏样式
     */
    public static void applyStatusBarStyle(Activity activity, int statusBarColor, boolean useDarkText) {
        // Alpha 0 makes blendColorWithAlpha return statusBarColor unchanged, so the bar gets
        // exactly the given color.
        StatusBarHelper.setTranslucentStatusBar(activity, statusBarColor, 0);
        if (useDarkText) {
            StatusBarHelper.setDarkStatusBar(activity);
        } else {
            StatusBarHelper.setLightStatusBar(activity);
        }
    }

    /**
     * 调整View以适应全面屏
     */
    public static void adjustViewForFullScreen(Activity activity, View targetView, boolean handleStatusBarMargin) {
        try {
            // 应用状态栏insets
            StatusBarHelper.applyStatusBarInset(activity, 0, null, handleStatusBarMargin);

            // 为指定view设置状态栏高度
            if (targetView != null) {
                ViewGroup.LayoutParams layoutParams = null;

                // The params are copied into a new instance of the same layout type, so margins
                // and layout rules are kept and only the height changes; any other params type
                // leaves the view as it is.
                if (targetView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    layoutParams = new LinearLayout.LayoutParams(targetView.getLayoutParams());
                } else if (targetView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    layoutParams = new RelativeLayout.LayoutParams(targetView.getLayoutParams());
                } else if (targetView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    layoutParams = new ConstraintLayout.LayoutParams(targetView.getLayoutParams());
                } else {
                    return;
                }

                layoutParams.height = StatusBarHelper.getStatusBarHeight(activity);
                targetView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log("\u5168\u9762\u5c4f\u9002\u914d\u5931\u8d25");
        }
    }
}
