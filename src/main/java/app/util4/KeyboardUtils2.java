/*
 * Shows and hides the soft keyboard through InputMethodManager or the window's soft input mode.
 * Both show methods first make the EditText focusable and request focus. The hide methods dismiss
 * the keyboard using a window token.
 */
package app.util4;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 主要用于软键盘的显示隐藏
 *
 */
public class KeyboardUtils2 {

    /**
     * Works only on the activity's currently focused view. When no view has focus, or the focused
     * view has no window token, nothing happens.
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with a forced request.
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 关闭软键盘
     *
     * @param context 上下文对象
     * @param editText 输入焦点编辑框
     */
    public static void hideSoftInputForView(final Context context, final EditText editText) {
        if (editText == null) return;
        // Focus is cleared before hiding, so the field does not keep its cursor. The hide call
        // uses the field's own window token with no flags.
        editText.clearFocus();
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftInput(Activity activity , EditText editText){
        if(editText==null) return;
        // Both focusable flags are set first, because requestFocus has no effect on a view that
        // cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Shows the keyboard only when the input method is active and the focused view is attached
        // to a window.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.showSoftInput(editText , 0);
            }
        }
    }

    /**
     * 弹出软键盘
     */
    public static void focusWithAdjustResize(Activity activity , EditText editText){
        if(editText==null) return;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // No input method call is made here. This replaces the window's whole soft input mode with
        // a visible state and adjust-resize.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


}
