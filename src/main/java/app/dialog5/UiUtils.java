/*
 * Gathers small UI helpers: dp, px and sp conversions rounded to the nearest whole value, two
 * cached Toasts, and dialog helpers that call the HTML one- and two-button methods of DialogUtils
 * and return the created Dialog or null. The permission dialog builds its title and message from
 * string resources by type, can hold one type back for seven days using a timestamp kept through
 * SpHelper, and routes its buttons to opening app settings or just closing.
 */
package app.dialog5;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.Toast;

import app.permission.PermissionPageManager;


import storage.SpHelper;

import common.StringUtils;

import ui.base.StringIds;

/**
 * UI工具类
 * 包含 Toast 显示、密度转换、权限弹窗等工具方法
 */
public class UiUtils {
    public static TypedValue typedValue = new TypedValue();
    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    /**
     * Each cached Toast is created on first use and then reused, so later calls change the text of
     * the same Toast.
     */
    public static Toast primaryToast;
    public static Toast secondaryToast;

    /** 将 dp 转换为 px */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 14 dp at density 2.75 is 38.5, plus
        // 0.5 gives 39 px.
        return (int) (dp * density + 0.5f);
    }

    /** 跳转到应用设置页面 */
    public static void dismissAndOpenSettings(final Context context, DialogInterface dialog, int id) {
        // The dialog is closed before the settings page opens; the cast holds for dialogs built by
        // DialogUtils, whose listeners receive the builder's Dialog.
        app.util5.DialogUtils.dismiss((Dialog) dialog);
        PermissionPageManager permissionPageManager = new PermissionPageManager(context);
        permissionPageManager.openAppSettings();
    }

    /** 关闭权限弹窗 */
    public static void dismissPermissionDialog(DialogInterface dialog, int id) {
        app.util5.DialogUtils.dismiss((Dialog) dialog);
    }

    /** 将 px 转换为 dp */
    public static int pxToDp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }

    /** 安全显示提示对话框 */
    public static void showAlertSafely(Context context, String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        // Only a live Activity gets the dialog; any other Context, or a destroyed Activity,
        // returns without showing anything.
        if (!(context instanceof Activity) || ((Activity) context).isDestroyed()) {
            return;
        }
        createOneButtonDialog(context, "温馨提示", message, "知道了", false, null);
    }

    /** 创建双按钮对话框 */
    public static Dialog createTwoButtonDialog(Context context, String title, String message, String rightBtnTitle,
                                               String leftBtnTitle, boolean showClose, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener) {
        DialogBuilder builder = DialogUtils.showHtmlTwoButtonDialog(context, title, message,
                rightBtnTitle, leftBtnTitle, showClose, rightListener, leftListener);
        if (builder == null) {
            return null;
        }
        return builder.getDialog();
    }

    /** 创建单按钮对话框 */
    public static Dialog createOneButtonDialog(Context context, String title, String message, String confirmText,
                                               boolean showClose, DialogInterface.OnClickListener listener) {
        DialogBuilder builder = DialogUtils.showHtmlConfirmDialog(context, title, message, confirmText, showClose, listener);
        if (builder == null) {
            return null;
        }
        return builder.getDialog();
    }

    /** 显示权限申请弹窗 */
    public static Dialog showPermissionDialog(Context context, int permissionType) {
        return showPermissionDialogWithCooldown(context, permissionType, true);
    }

    /** 显示权限申请弹窗(可控冷却期) */
    public static Dialog showPermissionDialogWithCooldown(Context context, int permissionType, boolean useCooldown) {
        // The cooldown applies to type 16789506 only, and only when useCooldown is true; other
        // types go straight to the dialog.
        if (useCooldown && permissionType == 16789506) {
            // The last show time is stored as a millisecond string under permission_notify,
            // defaulting to 0; a stored value that is not a decimal long makes parseLong throw.
            long lastShowTime = Long.parseLong(SpHelper.getString("permission_notify", "0"));
            long currentTime = System.currentTimeMillis();
            if (lastShowTime > 0) {
                long diff = currentTime - lastShowTime;
                // The limit is 60*60*24*1000*7 = 604,800,000 ms, seven days, which fits in an int;
                // a dialog shown six days ago makes this return null.
                if (diff < 60 * 60 * 24 * 1000 * 7) {
                    return null;
                }
                // Both branches record the current time before the dialog is built, so the
                // seven-day wait restarts whenever this point is reached.
                SpHelper.putString("permission_notify", String.valueOf(System.currentTimeMillis()));
            } else {
                SpHelper.putString("permission_notify", String.valueOf(System.currentTimeMillis()));
            }
        }
        String prefix = context.getString(StringIds.permissionTipPrefix);
        // Known types get the prefix followed by their own tip; the default branch replaces the
        // whole message, so an unknown type shows the default tip without the prefix.
        String msg = prefix;
        switch (permissionType) {
            case 16789505:
                msg += context.getString(StringIds.permissionTip3001);
                break;
            case 16789506:
                msg += context.getString(StringIds.permissionTip3002);
                break;
            case 16789507:
                msg += context.getString(StringIds.permissionTip3003);
                break;
            case 16789508:
                msg += context.getString(StringIds.permissionTip3004);
                break;
            case 16789509:
                msg += context.getString(StringIds.permissionTip3005);
                break;
            case 16789511:
                msg += context.getString(StringIds.permissionTip3007);
                break;
            default:
                msg = context.getString(StringIds.permissionTipDefault);
                break;
        }
        // The title is the prefix plus 提示您; the right button 去开启 dismisses and opens app settings,
        // the left button 下次吧 only dismisses, and no close icon is shown.
        return createTwoButtonDialog(context, prefix + "提示您", msg, "去开启", "下次吧", false,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dismissAndOpenSettings(context, dialog, id);
                    }
                },
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dismissPermissionDialog(dialog, id);
                    }
                });
    }

    /** 将 sp 转换为 px */
    public static int spToPx(Context context, float spValue) {
        float scaleDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so the result follows the user's font scale as well as screen
        // density: 13 sp at 3.0 gives 39.5, truncated to 39 px.
        return (int) (spValue * scaleDensity + 0.5f);
    }

    /** 显示短 Toast */
    public static void showSecondaryToast(Context context, String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        Toast toast = secondaryToast;
        if (toast != null) {
            toast.setText(message);
            secondaryToast.setDuration(Toast.LENGTH_SHORT);
        } else {
            // The Toast is built on the application context, so the static field holds that
            // context rather than the caller's.
            secondaryToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        }
        secondaryToast.show();
    }

    /** 显示 Toast */
    public static void showPrimaryToast(Context context, String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        Toast toast = primaryToast;
        if (toast != null) {
            toast.setText(message);
            primaryToast.setDuration(Toast.LENGTH_SHORT);
        } else {
            primaryToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        }
        primaryToast.show();
    }

}
