/*
 * Infers whether the soft keyboard is shown, and how tall it is, from layout passes of an
 * activity's decor view. It compares the visible display frame with the root view's height and the
 * status bar height. The listener hears only transitions between shown and hidden, each time with
 * the last measured height. watch stores the listener object on its first layout callback so that
 * unwatch can remove it.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import app.calling.ui.Logger2;

public class KeyboardHeightObserver {

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Gap between the screen bottom and the visible frame bottom, last set on a layout where that
     * gap was under a quarter of the screen height, such as a bar along the bottom.
     */
    public int keyboardHeight = 0;

    public void watch(final Activity activity, final KeyboardHeightListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        final int statusBarHeight = getStatusBarHeight(activity);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public int lastKeyboardHeight;
                    public boolean keyboardShown;
                    public boolean resizedByKeyboard;

                    @Override
                    public void onGlobalLayout() {
                        // Stored only once a layout has happened, so calling unwatch before that
                        // removes nothing.
                        layoutListener = this;
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int screenHeight = decorView.getRootView().getHeight();
                        int screenWidth = decorView.getRootView().getWidth();
                        int rectBottom = rect.bottom;
                        int rectHeight = screenHeight / 4;
                        // A gap of a quarter of the screen or more leaves resizedByKeyboard and
                        // keyboardHeight as they were, so they keep describing the layout without
                        // the keyboard.
                        if (screenHeight - rectBottom < rectHeight) {
                            resizedByKeyboard = true;
                            keyboardHeight = screenHeight - rectBottom;
                        } else if (screenHeight - rectBottom == 0){
                            keyboardHeight = 0;
                            resizedByKeyboard =false;
                        }
                        Logger2.debug("keyboardHeight->screenHeight:" + screenHeight+" rect:"+rect+" statusBarHeight:"+statusBarHeight);
                        // Example: screen 2400, status bar 80, a 120 px bar at the bottom. Without
                        // the keyboard the frame is 80..2280, so keyboardHeight and current are
                        // both 120; that is not above 600, so nothing fires. With the frame at
                        // 80..1400, current is 1000, lastKeyboardHeight becomes 1000 - 120 = 880,
                        // and onKeyboardChanged(880, true) fires. Back at 80..2280, 120 <= 80 +
                        // 120, so (880, false) fires.
                        int currentKeyboardHeight = screenHeight - (rect.bottom - rect.top) - statusBarHeight;
                        if (lastKeyboardHeight != currentKeyboardHeight && currentKeyboardHeight > rectHeight) {
                            if (resizedByKeyboard) {
                                lastKeyboardHeight = currentKeyboardHeight - keyboardHeight;
                            } else {
                                lastKeyboardHeight = currentKeyboardHeight;
                            }
                        }
                        Log.i("ContentValues", (screenWidth - (rect.right - rect.left))+"onGlobalLayout: keyboardHeight-------" + lastKeyboardHeight);
                        if (resizedByKeyboard) {
                            if (keyboardShown) {
                                if (currentKeyboardHeight <= statusBarHeight+keyboardHeight) {
                                    keyboardShown = false;
                                    listener.onKeyboardChanged(lastKeyboardHeight, false);
                                }
                            } else {
                                if (currentKeyboardHeight > statusBarHeight && currentKeyboardHeight> rectHeight) {
                                    keyboardShown = true;
                                    listener.onKeyboardChanged(lastKeyboardHeight, true);
                                }
                            }
                        } else {
                            if (keyboardShown) {
                                if (currentKeyboardHeight <= statusBarHeight) {
                                    keyboardShown = false;
                                    listener.onKeyboardChanged(lastKeyboardHeight, false);
                                }
                            } else {
                                if (currentKeyboardHeight > statusBarHeight) {
                                    keyboardShown = true;
                                    listener.onKeyboardChanged(lastKeyboardHeight, true);
                                }
                            }
                        }

                    }
                });
    }

    public void unwatch(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        if (null != layoutListener) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * 定义界面键盘变化监听
     *
     */
    public interface KeyboardHeightListener {
        /**
         * @param height  键盘的高度
         * @param visible 键盘的可见性
         */
        void onKeyboardChanged(int height, boolean visible);
    }
}
