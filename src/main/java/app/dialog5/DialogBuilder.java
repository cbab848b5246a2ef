/*
 * Holds the settings for one custom dialog and builds it: callers set the content view, size,
 * gravity, background, theme and animation first, then call createDialog, whose CustomDialog reads
 * those fields in its constructor to wrap the content in the shared container and configure the
 * window. After that, show, dismiss2, isShowing2, setGravity2 and setOnDismissCallback act on the
 * created dialog. Only gravity still reaches an existing dialog through a setter.
 */
package app.dialog5;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import ui.base.ResIdsTexts;

/**
 * 对话框构建器 - 用于构建自定义对话框
 */
public class DialogBuilder {
    public Context context;              // 上下文
    public View contentView;             // 内容视图
    public int height;                   // 高度
    public int width;                    // 宽度
    public int backgroundColor;          // 背景颜色
    public int gravity = Gravity.BOTTOM; // 显示位置
    /**
     * Zero or below, including this -1 default, makes createDialog use the constructor without a
     * theme.
     */
    public int themeRes = -1;            // 主题资源
    public int minWidth = -1;
    public CustomDialog dialog;          // 对话框实例
    public boolean animationEnabled = true;     // 是否启用动画
    public boolean customAnimation;             // 是否自定义动画
    public int animationRes;                    // 动画资源
    public FrameLayout container;        // 容器布局

    public DialogBuilder(Context context) {
        this.context = context;
        // Both sides default to the screen width in pixels, so on a 1080-pixel-wide screen the
        // container starts at 1080 by 1080 until setWidth or setHeight change it.
        this.height = context.getResources().getDisplayMetrics().widthPixels;
        this.width = this.height;
        this.backgroundColor = Color.WHITE;
        this.container = new FrameLayout(context);
    }

    /** 获取背景颜色 */
    public int getBackgroundColor() { return backgroundColor; }
    /** 获取容器布局 */
    public FrameLayout getContainer() { return container; }
    /** 获取内容视图 */
    public View getContentView() { return contentView; }
    /** 获取对话框实例 */
    public Dialog getDialog() { return dialog; }
    /** 获取高度 */
    public int getHeight() { return height; }
    /** 获取宽度 */
    public int getWidth() { return width; }
    /** 获取显示位置 */
    public int getGravity() { return gravity; }

    /** 关闭对话框 */
    public void dismiss2() { dialog.dismiss(); }

    /** 设置是否启用动画 */
    public void setAnimationEnabled(boolean enabled) { this.animationEnabled = enabled; }
    /** 设置背景颜色 */
    public void setBackgroundColor2(int color) { this.backgroundColor = color; }
    /** 设置内容视图 */
    public void setContentView2(View view) { this.contentView = view; }
    /** 设置高度 */
    public void setHeight(int height) { this.height = height; }
    /** 设置宽度 */
    public void setWidth(int width) { this.width = width; }

    /** 设置主题资源 */
    public void setThemeRes(int themeRes) { this.themeRes = themeRes; }
    /** 设置自定义动画资源 */
    public void setAnimationRes(int animRes) {
        // Setting a resource also turns on customAnimation, so applyLayout uses animRes instead of
        // the default; it still applies only while animationEnabled is true.
        this.customAnimation = true;
        this.animationRes = animRes;
    }

    /** 创建对话框实例 */
    public void createDialog() {
        // The theme can only be passed at construction, so setThemeRes must come before this call;
        // calling again replaces the dialog held in the field.
        if (themeRes > 0) {
            this.dialog = new CustomDialog(context, themeRes);
        } else {
            this.dialog = new CustomDialog(context);
        }
        dialog.setCancelable(true);
    }

    /** 显示对话框 */
    public void show() {
        try {
            // Exceptions from show are caught and dropped, and the caller is not told.
            dialog.show();
        } catch (Exception e) {
            // 忽略异常
        }
    }

    /** 设置显示位置 */
    public void setGravity2(int gravity) {
        // Before createDialog the value is only stored for applyLayout to use; afterwards the live
        // window is updated as well.
        if(dialog != null) {
            dialog.getWindow().setGravity(gravity);
        }
        this.gravity = gravity;
    }

    /** 检查对话框是否显示 */
    public boolean isShowing2() {
        if(dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /** 自定义对话框类 */
    public class CustomDialog extends Dialog {

        /**
         * As an inner class the dialog reads the enclosing builder's fields, and both constructors
         * run applyLayout right after super, so the layout is fixed when createDialog returns.
         */
        public CustomDialog(Context context) {
            super(context);
            applyLayout();
        }

        public CustomDialog(Context context, int themeResId) {
            super(context, themeResId);
            applyLayout();
        }

        /** 应用布局设置 */
        public final void applyLayout() {
            // The same params size the container and go to setContentView, so the builder's width
            // and height, in pixels or a constant such as WRAP_CONTENT, decide the content size.
            ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(getWidth(), getHeight());
            container.setLayoutParams(itemLayoutParams);
            container.setBackgroundColor(getBackgroundColor());
            container.setPadding(0, 0, 0, 0);
            
            // A view that still has a parent cannot be added again. Detaching removes only this
            // view from the old parent.
            ViewGroup parent = (ViewGroup) getContentView().getParent();
            // getContentView must not be null here, so setContentView2 has to be called before
            // createDialog.
            if (parent != null) {
                parent.removeView(getContentView());
                container.removeAllViews();
            }
            container.removeAllViews();
            container.addView(getContentView());

            // Android accepts window features only before content is set, so this call must stay
            // ahead of setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(container, itemLayoutParams);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setGravity(getGravity());
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window wraps its content and its background is transparent, so the container's
            // params and colour decide what is seen.
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

            if (animationEnabled) {
                if (customAnimation) {
                    getWindow().getAttributes().windowAnimations = animationRes;
                } else {
                    getWindow().getAttributes().windowAnimations = ResIdsTexts.firstTextId;
                }
            }
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

    }

    // ==================== 对话框生命周期接口 ====================
    
    /** 对话框关闭回调接口 */
    public interface DismissCallback {
        void onDismiss();
    }

    /** 添加关闭回调 */
    public void setOnDismissCallback(final DismissCallback callback) {
        // Needs createDialog first; a dialog keeps one dismiss listener, so each call replaces the
        // callback set before.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDismiss();
            }
        });
    }
}
