/*
 * Controls an Activity's status bar: its color, whether its icons are light or dark, and a colored
 * View placed under it. Icon color is set through the platform system UI flags from API 23. It is
 * also set through vendor window flags reached by reflection, which fail silently where they are
 * absent. applyStatusBarMargin is the combined path. It makes the bar transparent with content
 * laid out beneath it, adds or reuses a black overlay View, and pushes a target view down by the
 * bar height once.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import ui.base.ViewIds;

/**
 * 状态栏助手
 */
public class StatusBarHelper {

    public static final int SHADOW_VIEW_ID = ViewIds.statusBarShadow;
    /**
     * Lets addStatusBarOverlay find an earlier overlay again, so repeated calls reuse one View
     * instead of adding more.
     */
    public static final int STATUS_BAR_VIEW_ID = ViewIds.statusBarView;

    /**
     * 添加状态栏遮罩层
     * @param activity 当前Activity
     * @param alpha 透明度 0-255
     */
    public static void addStatusBarOverlay(Activity activity, int alpha) {
        // This is the content frame; a new overlay is added after the activity's own views, so it
        // draws over them.
        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        View statusBarView = decorView.findViewById(STATUS_BAR_VIEW_ID);

        if (statusBarView != null) {
            if (statusBarView.getVisibility() == View.GONE) {
                statusBarView.setVisibility(View.VISIBLE);
            }
            // Alpha 0 gives a fully transparent overlay, 255 solid black.
            statusBarView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        } else {
            decorView.addView(createStatusBarView(activity, Color.argb(alpha, 0, 0, 0)));
        }
    }

    /**
     * 混合颜色
     * @param oldColor 原始颜色
     * @param alpha 透明度 0-255
     * @return 混合后的颜色
     */
    public static int blendColorWithAlpha(int oldColor, int alpha) {
        // Alpha 0 returns the input untouched, alpha byte included.
        if (alpha == 0) {
            return oldColor;
        }
        // Each of the three low bytes is scaled by f and rounded, as if black at the given alpha
        // were laid over it. For example, alpha 51 gives f = 0.8, so a channel of 200 becomes 160.
        // The top byte is set to 255, so the result is opaque.
        float f = 1.0F - (float) alpha / 255.0F;
        int red = (int) ((float) (oldColor & 255) * f + 0.5D);
        int green = (int) ((float) (oldColor >> 8 & 255) * f + 0.5D);
        int blue = (int) ((float) (oldColor >> 16 & 255) * f + 0.5D);
        return 255 << 24 | blue << 16 | green << 8 | red;
    }


    /**
     * 创建状态栏View
     */
    public static View createStatusBarView(Activity activity, int color) {
        View statusBarView = new View(activity);
        // The height is the system status bar height, so the View covers the bar area when placed
        // at the top.
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity)
        ));
        statusBarView.setBackgroundColor(color);
        statusBarView.setId(STATUS_BAR_VIEW_ID);
        return statusBarView;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; a failed lookup yields id 0, for which
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 设置透明状态栏
     * @param activity 当前Activity
     * @param statusBarColor 状态栏颜色
     * @param alpha 透明度
     */
    public static void setTranslucentStatusBar(Activity activity, int statusBarColor, int alpha) {
        // System bar backgrounds must be drawn and translucent status cleared for
        // setStatusBarColor to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int blendedColor = blendColorWithAlpha(statusBarColor, alpha);
        activity.getWindow().setStatusBarColor(blendedColor);
    }

    /**
     * 设置状态栏亮色样式
     */
    @TargetApi(23)
    public static void setLightStatusBar(Activity activity) {
        setMiuiStatusBarDarkMode(activity, false);
        setMeizuStatusBarDarkMode(activity, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setSystemUiVisibility replaces all current flags, so this also clears the layout
            // flags set by setStatusBarTextMode, not only the light status bar flag.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 设置状态栏暗色样式
     */
    @TargetApi(23)
    public static void setDarkStatusBar(Activity activity) {
        setMiuiStatusBarDarkMode(activity, true);
        setMeizuStatusBarDarkMode(activity, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag asks for dark icons; it too replaces every other system UI
            // flag.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 小米手机设置状态栏暗色模式
     */
    public static void setMiuiStatusBarDarkMode(Activity activity, boolean isDark) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            // Where this class does not exist, forName throws and the empty catch turns the call
            // into a no-op.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The flag is the mask in both cases; the value is the flag to set it or 0 to clear
            // it.
            extraFlagField.invoke(activity.getWindow(), isDark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {

        }
    }

    /**
     * 魅族手机设置状态栏暗色模式
     */
    public static void setMeizuStatusBarDarkMode(Activity activity, boolean isDark) {
        try {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int darkFlags = darkFlag.getInt(null);
            // The flag is OR'ed in to set it or masked out to clear it, and setAttributes applies
            // the changed params.
            int currentFlags = meizuFlags.getInt(params);
            if (isDark) {
                meizuFlags.setInt(params, currentFlags | darkFlags);
            } else {
                meizuFlags.setInt(params, currentFlags & ~darkFlags);
            }
            activity.getWindow().setAttributes(params);
        } catch (Exception e) {

        }
    }

    /**
     * 应用状态栏边距
     * @param activity 当前Activity
     * @param alpha 透明度
     * @param targetView 目标View
     * @param isDark 是否暗色模式
     */
    public static void applyStatusBarMargin(Activity activity, int alpha, View targetView, boolean isDark) {
        int version = Build.VERSION.SDK_INT;
        setStatusBarTextMode(activity, isDark);

        // Below API 23 the light status bar flag has no effect; a dark request instead gets the
        // overlay at a fixed alpha of 160.
        if (version < Build.VERSION_CODES.M && isDark) {
            alpha = 160; // 低版本使用固定透明度
        }
        addStatusBarOverlay(activity, alpha);

        if (targetView != null) {
            // Tag -123 marks a view already shifted, so a repeated call does not add the bar
            // height to its top margin twice. The layout params must be MarginLayoutParams or the
            // cast throws.
            Object isApplied = targetView.getTag(-123);
            if (isApplied == null || !(Boolean) isApplied) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
                layoutParams.setMargins(
                        layoutParams.leftMargin,
                        layoutParams.topMargin + getStatusBarHeight(activity),
                        layoutParams.rightMargin,
                        layoutParams.bottomMargin
                );
                targetView.setTag(-123, true);
            }
        }
    }

    /**
     * 应用状态栏边距
     */
    public static void applyStatusBarInset(Activity activity, int alpha, View targetView, boolean isDark) {
        applyStatusBarMargin(activity, alpha, targetView, isDark);
    }

    /**
     * 应用状态栏边距（默认透明）
     */
    public static void applyStatusBarInsetDefault(Activity activity, View targetView, boolean isDark) {
        // Alpha 0 makes the overlay fully transparent.
        applyStatusBarInset(activity, 0, targetView, isDark);
    }

    /**
     * 设置状态栏文字模式
     */
    public static void setStatusBarTextMode(Activity activity, boolean isDark) {
        // Color 0 makes the bar transparent; LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content
        // draw under it, which the overlay and top margin then allow for.
        activity.getWindow().setStatusBarColor(0);
        if (isDark) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
    }
}
