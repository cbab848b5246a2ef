package com.ch999.commonUI;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

/** The app's short messages (a toast) and its one- and two-button message dialogs. */
public class CustomMsgDialog {

    /** Shows msg as a short toast; an empty message or missing context shows nothing. */
    public static void showToastDilaog(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastWithDilaog(Context context, String msg) {
        showToastDilaog(context, msg);
    }

    public static void showCustomToastDilaog(Context context, String msg) {
        showToastDilaog(context, msg);
    }

    /** A message with one "确定" button that closes it. */
    public static AlertDialog showMsgDialogClickOne(Context context, String msg, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton("确定", (d, which) -> d.dismiss())
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * A titled message with a confirm and a cancel button. Each button runs its listener; a null
     * listener just closes the dialog.
     */
    public static AlertDialog showMsgDialogClickTwo(Context context, String title, String msg,
                                                    String okText, String cancelText, boolean cancelable,
                                                    DialogInterface.OnClickListener okListener,
                                                    DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(okText, okListener != null ? okListener : (d, which) -> d.dismiss())
                .setNegativeButton(cancelText, cancelListener != null ? cancelListener : (d, which) -> d.dismiss());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
