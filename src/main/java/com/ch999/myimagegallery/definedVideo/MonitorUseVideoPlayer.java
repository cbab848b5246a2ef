/*
 * A video player view built on StandardGSYVideoPlayer with its own layout that keeps the bottom
 * bar and start button invisible while showControlView is false. Each UI-state override calls the
 * parent first and then hides those controls again, so the hide wins in every state it overrides.
 * init applies the same hide once after setup. When the surface updates, the thumbnail layer is
 * made invisible, and every touch event is logged before normal handling.
 */
package com.ch999.myimagegallery.definedVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import preview.LayoutIds;

public class MonitorUseVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Read only by hideBottomControls. Setting it to true later does not bring back controls that
     * are already hidden; it only stops further hiding.
     */
    public boolean showControlView = false;

    @Override
    public int getLayoutId() {
        // Supplies the layout the parent inflates in place of its default one.
        return LayoutIds.monitorVideoPlayer;
    }

    public MonitorUseVideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setShowControlView(boolean showControlView) {
        this.showControlView = showControlView;
    }

    @Override
    public void init(Context context) {
        // The controls are hidden after super.init so that the parent's setup of their initial
        // state is overridden.
        super.init(context);
        hideBottomControls();
    }

    // Keeps the bottom bar and start button hidden unless controls are enabled.
    public final void hideBottomControls() {
        if (!this.showControlView) {
            // INVISIBLE rather than GONE, so the hidden bar and button keep their layout space.
            setViewShowState(this.mBottomContainer, View.INVISIBLE);
            setViewShowState(this.mStartButton, View.INVISIBLE);
        }
    }

    @Override
    public void hideAllWidget() {
        // Runs after the parent's hide so the two controls stay hidden even when showControlView
        // is false.
        super.hideAllWidget();
        hideBottomControls();
    }

    @Override
    public void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        hideBottomControls();
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        hideBottomControls();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        hideBottomControls();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        hideBottomControls();
    }

    @Override
    public void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        hideBottomControls();
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        hideBottomControls();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        hideBottomControls();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        hideBottomControls();
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        hideBottomControls();
    }

    @Override
    public void startPlayLogic() {
        // The touch flag is cleared before playback starts so that a value left true by an earlier
        // drag does not carry into the new start.
        this.mTouchingProgressBar = false;
        super.startPlayLogic();
    }

    @Override
    public void releaseVideos() {
        super.releaseVideos();
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        View view = this.mThumbImageViewLayout;
        // The thumbnail is hidden once the surface updates but keeps its layout space.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            this.mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Logs each event at debug level under the tag TEST, then returns the parent's result
        // unchanged.
        Log.d("TEST", "onTouch " + motionEvent);
        return super.onTouch(view, motionEvent);
    }
}
