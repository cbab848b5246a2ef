/*
 * A video player view built on the standard GSY player that changes how it looks and behaves. It
 * keeps the thumbnail on screen until a video surface updates, shows its own brightness, volume
 * and seek dialogs, pauses or releases playback when audio focus is lost, and maps a double tap to
 * the start icon. Playback goes through a mobile-data gate: startPlayLogic posts showWifiDialog,
 * which sets hasShowWifiTips before any button can call startPlayLogic again, so the second call
 * reaches the base class. cloneParams copies that flag to the fullscreen copy.
 */
package com.ch999.player.widget

import android.app.Dialog
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import res.R

import app.player.DoubleTapListener

import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

open class JiujiStandardVideoPlayer(context: Context, attrs: AttributeSet) :
    StandardGSYVideoPlayer(context, attrs) {
    /**
     * Cache key for a boolean that is set when the user taps tv_goon. Once it is true,
     * showWifiDialog starts playback without asking.
     */
    val KEY_NOT_WIFI_TIPS = "not_wifi_tips"

    /**
     * Receives only touches on surface_container, forwarded from onTouch. It uses the application
     * context.
     */
    private val gestureDetector =
        GestureDetector(getContext().applicationContext, DoubleTapListener(this))
    /**
     * Set to false on a full or transient focus loss and true on a gain. Nothing in this class
     * reads it.
     */
    var hasAudioFocus: Boolean = false
    var ivDialogVolume: ImageView? = null
    var pbDialogBrightness: ProgressBar? = null
    /**
     * Set on the first showWifiDialog call. While true, startPlayLogic skips the gate and goes to
     * the base class.
     */
    var hasShowWifiTips: Boolean = false
    /**
     * Built lazily on first need and then reused, so its buttons are wired only once.
     */
    var dialogWifiConfirm: Dialog? = null


    override fun init(context: Context?) {
        super.init(context)
        // Runs after super.init so the base class views it touches already exist.
        initViews()
    }

    override fun getShrinkImageRes(): Int {
        // A value of -1 means no custom resource was set, so the bundled drawable is used.
        return if (mShrinkImageRes == -1) R.drawable.iv_shrink else mShrinkImageRes
    }

    override fun getEnlargeImageRes(): Int {
        return if (mEnlargeImageRes == -1) R.drawable.iv_enlarge else mEnlargeImageRes
    }

    override fun getProgressDialogLayoutId(): Int {
        return R.layout.progress_dialog
    }

    protected open fun initViews() {
        mThumbImageViewLayout?.run {
            // The thumbnail is forced visible only before playback has state (-1), when idle, or
            // after an error.
            if (mCurrentState == -1
                || mCurrentState == CURRENT_STATE_NORMAL
                || mCurrentState == CURRENT_STATE_ERROR
            ) {
                visibility = View.VISIBLE
            }
        }
        // Touches on the thumbnail go through this class's onTouch.
        mThumbImageViewLayout.setOnTouchListener(this)
        // Replaces the base fullscreen click handler, so every click goes straight to
        // startWindowFullscreen.
        fullscreenButton.setOnClickListener {
            startWindowFullscreen(context, true, true)
        }
    }

    override fun getVolumeLayoutId(): Int {
        return R.layout.dialog_layout_volume
    }

    override fun onLossAudio() {
        hasAudioFocus = false
        val handler = Handler(Looper.getMainLooper())
        // Posted to the main looper so that release or pause runs on the UI thread, whatever
        // thread delivered the focus change.
        handler.post {
            // mReleaseWhenLossAudio chooses between releasing all videos and pausing only the
            // current player.
            if (mReleaseWhenLossAudio) {
                releaseVideos()
            } else {
                getCurrentPlayer()?.onVideoPause()
            }
        }
    }

    override fun onGankAudio() {
        hasAudioFocus = true;
    }

    override fun onLossTransientCanDuck() {
        super.onLossTransientCanDuck()
    }

    override fun onLossTransientAudio() {
        hasAudioFocus = false
        // Unlike onLossAudio, this pauses on the calling thread. Any exception is printed and
        // swallowed.
        try {
            getCurrentPlayer()?.onVideoPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        // Hides the seek dialog once dragging ends. The dismissProgressDialog override also
        // restarts the control hide timer.
        dismissProgressDialog()
    }

    override fun getBrightnessLayoutId(): Int {
        // Uses the volume layout. showBrightnessDialog swaps its icon for the brightness one.
        return R.layout.dialog_layout_volume
    }


    override fun onSurfaceUpdated(surface: Surface?) {
        super.onSurfaceUpdated(surface)
        // Once a surface update arrives, the thumbnail is hidden. INVISIBLE keeps its layout
        // space.
        mThumbImageViewLayout?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.INVISIBLE
            }
        }

    }

    override fun setViewShowState(view: View, visibility: Int) {
        // Ignores any request to hide the thumbnail, so base class state changes can show it but
        // never hide it. Only the direct assignment in onSurfaceUpdated hides it.
        if (view === mThumbImageViewLayout && visibility != View.VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    override fun showBrightnessDialog(percent: Float) {
        // Built once and reused. Later calls only show it and update the progress.
        if (mBrightnessDialog == null) {
            val localView = LayoutInflater.from(activityContext)
                .inflate(brightnessLayoutId, null)
            with(localView) {
                val image = findViewById<View>(R.id.iv_voice) as ImageView
                image.setImageResource(R.drawable.ii_brightness)
                pbDialogBrightness = findViewById<View>(R.id.pb_dialog_brightness) as ProgressBar
            }
            mBrightnessDialog = Dialog(activityContext, R.style.jiujiVideo_style_dialog_progress)
            mBrightnessDialog.setContentView(localView)
            val mDialogWindow = mBrightnessDialog.window!!
            mDialogWindow.run {
                // These three flags stop the dialog from taking focus or touches, so swipe
                // gestures keep reaching the player.
                addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Placed at the top end corner, while the volume dialog sits at the top start.
                calculateWindowPosition(mBrightnessDialog, Gravity.TOP or Gravity.END)
            }
        }
        if (!mBrightnessDialog.isShowing) {
            mBrightnessDialog.show()
        }
        pbDialogBrightness?.run {
            // percent is a fraction. For example, 0.42 becomes progress 42.
            progress = (100 * percent).toInt()
        }
    }

    override fun showDragProgressTextOnSeekBar(fromUser: Boolean, progress: Int) {
        super.showDragProgressTextOnSeekBar(fromUser, progress)
        // Only user drags show the seek dialog. Programmatic progress updates do not.
        if (fromUser) {
            val totalTimeDuration = duration
            // progress is a 0–100 percentage. For example, 25 with a duration of 200000 ms gives
            // 50000 ms.
            val currentPositionWhenPlaying = progress * duration / 100
            showProgressDialog(
                0F,
                CommonUtil.stringForTime(currentPositionWhenPlaying),
                currentPositionWhenPlaying,
                CommonUtil.stringForTime(totalTimeDuration),
                totalTimeDuration
            )

        }
    }

    override fun showProgressDialog(
        deltaX: Float,
        seekTime: String?,
        seekTimePosition: Int,
        totalTime: String?,
        totalTimeDuration: Int
    ) {
        super.showProgressDialog(
            deltaX,
            seekTime,
            seekTimePosition,
            totalTime,
            totalTimeDuration
        )
        setTextWithMeasuredWidth(mDialogSeekTime, seekTime)
        // Total time is prefixed with "/", so the dialog reads like "00:50/03:20".
        mDialogTotalTime?.run {
            text = "/$totalTime"
        }
        // Keeps the bottom bar visible during a seek and moves it to the target. For example,
        // 30000 of 120000 gives 25. The duration check avoids a division by zero.
        setViewShowState(mBottomContainer, View.VISIBLE)
        if (duration > 0) mProgressBar.progress = 100 * seekTimePosition / duration
        setTextWithMeasuredWidth(
            mCurrentTimeTextView,
            CommonUtil.stringForTime(seekTimePosition)
        )
    }


    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
        if (mVolumeDialog == null) {
            val localView = LayoutInflater.from(activityContext)
                .inflate(volumeLayoutId, null)
            with(localView) {
                // The view is checked to be a ProgressBar before the cast. A custom progress
                // drawable is applied only if one was set.
                if (findViewById<View?>(volumeProgressId) is ProgressBar) {
                    mDialogVolumeProgressBar =
                        findViewById<View?>(volumeProgressId) as ProgressBar
                    mVolumeProgressDrawable?.run {
                        mDialogVolumeProgressBar?.run {
                            progressDrawable = mVolumeProgressDrawable
                        }
                    }
                }
                ivDialogVolume = findViewById<View>(R.id.iv_voice) as ImageView
            }

            mVolumeDialog = Dialog(activityContext, R.style.jiujiVideo_style_dialog_progress)
            mVolumeDialog.setContentView(localView)
            val mDialogWindow = mVolumeDialog.window!!
            mDialogWindow.run {
                addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                calculateWindowPosition(mVolumeDialog, Gravity.TOP or Gravity.START)
            }

        }
        if (!mVolumeDialog.isShowing) {
            mVolumeDialog.show()
        }
        if (mDialogVolumeProgressBar != null) {
            // The icon depends on output and level: a headset at 0 shows headphone_low, a speaker
            // at 0 shows mute, and higher levels show the normal icons.
            val imgId = if (isHeadsetConnected()) {
                if (volumePercent <= 0) R.drawable.ii_headphone_low else R.drawable.ii_headphone
            } else {
                if (volumePercent <= 0) R.drawable.ii_mute_volume else R.drawable.ii_volume
            }
            ivDialogVolume?.run {
                setImageResource(imgId)
            }
            mDialogVolumeProgressBar!!.progress = volumePercent
        }
    }

    fun isHeadsetConnected(): Boolean {
        // Before API M the legacy AudioManager flags are checked. From M on, the output devices
        // are scanned for wired, A2DP or SCO types. It returns false when none match.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (mAudioManager.isWiredHeadsetOn || mAudioManager.isBluetoothScoOn || mAudioManager.isBluetoothA2dpOn()) {
                return true
            }
        } else {
            for (i in mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                if (i.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || i.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || i.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || i.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    return true
                }
            }
            return false
        }
        return false
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Double taps are detected only on the video surface, but the event still falls through to
        // the checks below.
        if (v?.id == R.id.surface_container) {
            gestureDetector.onTouchEvent(event);
        }
        // When fullscreen is locked, every touch is consumed. ACTION_UP only toggles the controls
        // and restarts their hide timer.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            if (event?.action == MotionEvent.ACTION_UP) {
                onClickUiToggle(event)
                startDismissControlViewTimer()
            }
            return true
        }
        return super.onTouch(v, event)
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
        // In fullscreen the thin bottom progress bar is hidden while the flag is on. Outside
        // fullscreen it stays visible.
        setViewShowState(mBottomProgressBar, if (bottomProgressHideEnabled && mIfCurrentIsFullscreen) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * Never changed in this class, so it stays true. Only the fullscreen check decides, except in
     * changeUiToCompleteClear.
     */
    private var bottomProgressHideEnabled = true

    override fun touchDoubleUp(e: MotionEvent?) {
        // A double tap acts like pressing the start icon.
        clickStartIcon()
    }

    override fun showWifiDialog() {
        // Set before any button can fire, so their startPlayLogic calls reach the base class
        // instead of reopening this dialog.
        hasShowWifiTips = true;
        // The dialog appears only if the user has not opted out and a network is available.
        // Otherwise playback starts at once.
        if (!CommonUtil.getBooleanCache(context, KEY_NOT_WIFI_TIPS) && NetworkUtils.isAvailable(mContext)) {
            if (dialogWifiConfirm == null) {
                dialogWifiConfirm = Dialog(activityContext, R.style.jiujiVideo_style_dialog_progress)
                val confirmView = LayoutInflater.from(activityContext).inflate(R.layout.dialog_confirm, null)
                val tips = confirmView.findViewById<TextView>(R.id.tv_tips)
                tips.text = context.resources.getString(R.string.tips_not_wifi)
                // Confirm starts this playback but asks again on a later gate pass.
                confirmView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                    dialogWifiConfirm?.dismiss()
                    startPlayLogic()
                }
                // Cancel only dismisses the dialog; playback does not start.
                confirmView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                    dialogWifiConfirm?.dismiss()
                }
                // This option saves the opt-out key before starting, so later sessions skip the
                // dialog.
                confirmView.findViewById<TextView>(R.id.tv_goon).let {
                    it.text = it.context.resources.getString(R.string.tips_not_wifi_confirm)
                    it.setOnClickListener { _ ->
                        dialogWifiConfirm?.dismiss()
                        CommonUtil.putBooleanCache(it.context, KEY_NOT_WIFI_TIPS, true)
                        startPlayLogic()
                    }
                }
                dialogWifiConfirm?.let {
                    it.setContentView(confirmView)
                    it.getWindow()?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                calculateWindowPosition(dialogWifiConfirm, Gravity.TOP or Gravity.START);
            }
            dialogWifiConfirm?.let {
                if (!it.isShowing) {
                    it.show();
                }
            }
        } else {
            startPlayLogic();
        }
    }

    override fun startPlayLogic() {
        // The gate applies only from the idle or error state, once per player, and when
        // isShowNetConfirm is true. Posting defers showWifiDialog to the view's message queue.
        if ((mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) && !hasShowWifiTips && isShowNetConfirm()) {
            this.post {
                showWifiDialog()
            }
        } else {
            super.startPlayLogic()
        }
    }

    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        (to as JiujiStandardVideoPlayer?)?.hasShowWifiTips = (from as JiujiStandardVideoPlayer?)?.hasShowWifiTips == true
    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()
        setViewShowState(mBottomProgressBar, if (bottomProgressHideEnabled && mIfCurrentIsFullscreen) View.INVISIBLE else View.VISIBLE)
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        // On completion the bar is hidden whenever the flag is on, even outside fullscreen.
        setViewShowState(mBottomProgressBar, if (bottomProgressHideEnabled) View.INVISIBLE else View.VISIBLE)
    }

    override fun changeUiToPauseClear() {
        super.changeUiToPauseClear()
        setViewShowState(mBottomProgressBar, if (bottomProgressHideEnabled && mIfCurrentIsFullscreen) View.INVISIBLE else View.VISIBLE)
    }

    override fun changeUiToPlayingClear() {
        super.changeUiToPlayingClear()
        setViewShowState(mBottomProgressBar, if (bottomProgressHideEnabled && mIfCurrentIsFullscreen) View.INVISIBLE else View.VISIBLE)
    }

    fun setThumbImageUrl(url: String?) {
        // A null or empty URL leaves the current thumbnail unchanged.
        if (url.isNullOrEmpty()) return
        val iv = ImageView(context)
        iv.scaleType = ImageView.ScaleType.FIT_CENTER
        // Glide is bound to this view and loads into a new FIT_CENTER image, which then replaces
        // the thumbnail view.
        com.bumptech.glide.Glide.with(this).load(url).into(iv)
        setThumbImageView(iv)
    }

    override fun dismissProgressDialog() {
        super.dismissProgressDialog()
        // Restarts the auto-hide timer each time the seek dialog closes, so the controls hide some
        // time after a seek.
        startDismissControlViewTimer()
    }
}
