// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), not served by any registry: the standard
// player view with its dialogs (seek, volume, brightness, network confirm) as plain Dialogs; nothing
// is decoded (see GSYBaseVideoPlayer).
package com.shuyu.gsyvideoplayer.video;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    protected Dialog mBrightnessDialog;
    protected Dialog mVolumeDialog;
    protected Dialog mProgressDialog;
    protected ProgressBar mDialogVolumeProgressBar;
    protected Drawable mVolumeProgressDrawable;
    protected TextView mDialogSeekTime;
    protected TextView mDialogTotalTime;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getShrinkImageRes() {
        return mShrinkImageRes;
    }

    public int getEnlargeImageRes() {
        return mEnlargeImageRes;
    }

    protected int getProgressDialogLayoutId() {
        return 0;
    }

    protected int getVolumeLayoutId() {
        return 0;
    }

    protected int getBrightnessLayoutId() {
        return 0;
    }

    protected int getVolumeProgressId() {
        return 0;
    }

    protected boolean isShowNetConfirm() {
        return mNeedShowWifiTip;
    }

    protected void showWifiDialog() {
        startPlayLogic();
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public void setThumbImageView(View view) {
        clearThumbImageView();
        mThumbImageView = view;
        if (view != null && mThumbImageViewLayout != null) {
            if (view.getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) view.getParent()).removeView(view);
            mThumbImageViewLayout.addView(view);
        }
    }

    public void clearThumbImageView() {
        if (mThumbImageViewLayout != null) mThumbImageViewLayout.removeAllViews();
    }

    /** Puts the dialog's window at the given gravity over the player. */
    protected void calculateWindowPosition(Dialog dialog, int gravity) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        window.setAttributes(params);
    }

    protected void setTextWithMeasuredWidth(TextView textView, String text) {
        if (textView != null) textView.setText(text);
    }

    protected void showDragProgressTextOnSeekBar(boolean fromUser, int progress) {
    }

    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        if (mProgressDialog == null && getProgressDialogLayoutId() != 0) {
            View view = LayoutInflater.from(getActivityContext()).inflate(getProgressDialogLayoutId(), null);
            mProgressDialog = new Dialog(getActivityContext());
            mProgressDialog.setContentView(view);
            calculateWindowPosition(mProgressDialog, Gravity.CENTER);
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) mProgressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    protected void showBrightnessDialog(float percent) {
    }
}
