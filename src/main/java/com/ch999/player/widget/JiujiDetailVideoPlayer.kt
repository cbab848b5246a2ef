/*
 * Extends the standard player with pickers for playback speed and video source, a next button,
 * fullscreen resizing, a lock icon and headset-driven pause and resume. Callers fill the speed and
 * source lists through setSpeedOption and setUrlOptions. Tapping the speed or source label opens
 * an overlay panel whose adapter reports the choice back. That choice goes to applySpeed or
 * switchUrl. When the base player copies itself through cloneParams, this subclass pushes its
 * lists, button flags, pause time and audio-focus listener to the new instance. init must have run
 * initViews before any setter touches the labels.
 */
package com.ch999.player.widget

import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.video.VideoOptionAdapter

import com.ch999.player.R
import com.ch999.player.bean.VideoOptionBean
import com.ch999.player.receiver.HeadsetPlugReceiver
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

/**
 * Each instance keeps its own option lists and flags, so a copy made through cloneParams only sees
 * what is pushed to it there.
 */
@Suppress("DEPRECATION")
open class JiujiDetailVideoPlayer(context: Context, attrs: AttributeSet) :
    JiujiStandardVideoPlayer(context, attrs) {

    private var mCoverImage: ImageView? = null
    private var mCoverContainer: ViewGroup? = null
    private var mStartIcon: ImageView? = null
    private var mNextButton: ImageView? = null
    private var mSpeedText: TextView? = null
    private var mUrlText: TextView? = null
    private var mOptionPanel: ViewGroup? = null
    private var mOptionList: androidx.recyclerview.widget.RecyclerView? = null
    private var mLockIcon: ImageView? = null
    private var mOptionAdapter: VideoOptionAdapter? = null
    /**
     * Seeded with the default speeds on first access. setSpeedOption refills this same list object
     * in place and never replaces it.
     */
    private val speedOptions: MutableList<VideoOptionBean> by lazy { getDefaultSpeedData() }
    private val urlOptions by lazy { ArrayList<VideoOptionBean>() }
    private var currentSubContent: String? = null
    /**
     * Index in urlOptions of the source now playing. switchUrl compares against it to ignore
     * reselecting the same entry, and it keeps its old value when setUrlOptions finds nothing
     * checked.
     */
    private var selectedIndex = 0
    /**
     * Both flags are recorded by updateNextButton and read back by updateStartImage and
     * cloneParams.
     */
    private var mHasPrevious = false
    private var mHasNext = false

    /**
     * Returns the live list, not a copy, so callers that clear or add change the player's own
     * state.
     */
    private fun getSpeedData(): MutableList<VideoOptionBean> {
        return speedOptions
    }

    private fun getUrlList(): MutableList<VideoOptionBean> {
        return urlOptions
    }

    /**
     * Five rates from 0.5 to 2. Every value is a Float because applySpeed and setSpeedOption cast
     * it.
     */
    internal fun getDefaultSpeedData(): MutableList<VideoOptionBean> {
        return ArrayList<VideoOptionBean>().apply {
            add(VideoOptionBean("0.5X", 0.5f))
            add(VideoOptionBean("1X", 1f, "", true))
            add(VideoOptionBean("1.25X", 1.25f))
            add(VideoOptionBean("1.5X", 1.5f))
            add(VideoOptionBean("2X", 2f))
        }
    }

    /**
     * The label shows the checked entry's content, or "倍速" when that entry's value is exactly 1f.
     * For example, checked 1.5X gives "1.5X" and checked 1X gives "倍速". If several entries are
     * checked, the last one wins. If none is checked, the label keeps its old text. A non-Float
     * value fails the cast.
     */
    fun setSpeedOption(list: List<VideoOptionBean>) {
        getSpeedData().clear()
        getSpeedData().addAll(list)
        setViewVisible(mSpeedText, getSpeedData().isNotEmpty())
        getSpeedData().forEach {
            if (it.isChecked) {
                mSpeedText?.text =
                    if ((it.value as Float) == 1f) "倍速" else it.content
            }
        }
    }

    /**
     * Returns false for an empty list or when no entry is checked, and true otherwise. The last
     * checked entry decides selectedIndex, the sub content and the label.
     */
    fun setUrlOptions(options: List<VideoOptionBean>): Boolean {
        getUrlList().clear()
        getUrlList().addAll(options)
        setViewVisible(mUrlText, getUrlList().isNotEmpty())

        if (getUrlList().isEmpty()) return false

        var hasChecked = false
        getUrlList().forEachIndexed { index, bean ->
            if (bean.isChecked) {
                selectedIndex = index
                currentSubContent = bean.subContent
                mUrlText?.text = bean.content
                hasChecked = true
            }
        }
        return hasChecked
    }

    /**
     * Stopping the timer keeps the controls on screen while the user picks. The fullscreen flag is
     * passed so the adapter can size its rows. An unknown type only shows the panel with whatever
     * it held before.
     */
    private fun showOptionPanel(type: Int) {
        // 取消掉面板显示时候自动隐藏控件的timer
        cancelDismissControlViewTimer()
        mOptionPanel?.visibility = View.VISIBLE
        when (type) {
            ACTION_SPEED -> {
                mOptionAdapter?.setOptions(type, getSpeedData(), mIfCurrentIsFullscreen)
            }
            ACTION_URL -> {
                mOptionAdapter?.setOptions(type, getUrlList(), mIfCurrentIsFullscreen)
            }
        }
    }

    /**
     * Restarts the auto-hide timer that showOptionPanel cancelled.
     */
    private fun hideOptionPanel() {
        mOptionPanel?.visibility = View.GONE
        startDismissControlViewTimer()
    }

    /**
     * The button is visible if either neighbour exists but enabled only with a next one. For
     * example, hasPre=true and hasNext=false leaves it visible, disabled, at half alpha.
     */
    fun updateNextButton(hasPre: Boolean, hasNext: Boolean) {
        mHasPrevious = hasPre
        mHasNext = hasNext
        setViewVisible(mNextButton, hasPre || hasNext)
        mNextButton?.isEnabled = hasNext
        mNextButton?.alpha = if (hasNext) 1.0f else 0.5f
    }

    private fun setViewVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Edits the existing layout params in place and does nothing when the view or its params are
     * null.
     */
    private fun setViewSize(view: View?, size: Int) {
        view?.layoutParams?.apply {
            width = size
            height = size
        }
    }

    /**
     * Every id looked up in initViews and adjustLayoutForFullscreen must exist in this layout.
     */
    override fun getLayoutId() = R.layout.jp_layout_standard

    /**
     * super.init runs first so the base views exist before initViews looks up its own. Caching is
     * turned on here, and switchUrl later passes it to setUp.
     */
    override fun init(context: Context?) {
        super.init(context)
        initViews()
        registerHeadsetReceiver()
        setAutoFullWithSize(true)
        mCache = true
    }

    interface ActionCallBack

    fun setActionCallBack(callBack: ActionCallBack?) {
    }

    /**
     * Created once in registerHeadsetReceiver and unregistered in release.
     */
    private var mHeadsetReceiver: HeadsetPlugReceiver? = null
    /**
     * Time in milliseconds when an unplugged headset paused playback. clickStartIcon resets it to
     * 0.
     */
    private var mLastPauseTime: Long = 0

    /**
     * 是否联动滚动
     */
    private var mLinkScroll = false


    /**
     * Clears the source's panel, thumbnail and dialogs before copying, so none stay over the old
     * view. The options go through the public setters so the target's labels update too. The
     * target recomputes selectedIndex from the checked flags, not from the source's index. The
     * audio-focus listener is moved rather than shared: the source's copy is nulled.
     * super.cloneParams runs last, after this subclass's state is in place.
     */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        val sampleVideo = from as JiujiDetailVideoPlayer?
        val jiudiDetailVideoPlayer = to as JiujiDetailVideoPlayer?
        if (sampleVideo != null) {
            sampleVideo.mOptionPanel?.visibility = View.GONE
            sampleVideo.clearThumbImageView()
            sampleVideo.dialogWifiConfirm?.dismiss()
            if (sampleVideo.mProgressDialog != null) {
                sampleVideo.mProgressDialog.dismiss()
            }
            if (sampleVideo.mBrightnessDialog != null) {
                sampleVideo.mBrightnessDialog.dismiss()
            }
            if (sampleVideo.mVolumeDialog != null) {
                sampleVideo.mVolumeDialog.dismiss()
            }
            if (sampleVideo.thumbImageView != null) {
                jiudiDetailVideoPlayer?.thumbImageView = sampleVideo.thumbImageView
            }
            jiudiDetailVideoPlayer?.setSpeedOption(sampleVideo.getSpeedData())
            jiudiDetailVideoPlayer?.setUrlOptions(sampleVideo.getUrlList())
            jiudiDetailVideoPlayer?.updateNextButton(sampleVideo.mHasPrevious, sampleVideo.mHasNext)
            jiudiDetailVideoPlayer?.updateStartImage()
            // Uses the target's own fullscreen flag, so the same call grows or shrinks the
            // controls depending on which way the copy goes.
            jiudiDetailVideoPlayer?.adjustLayoutForFullscreen()
            jiudiDetailVideoPlayer?.mLastPauseTime = sampleVideo.mLastPauseTime
            jiudiDetailVideoPlayer?.mNeedLockFull = sampleVideo.mNeedLockFull

            jiudiDetailVideoPlayer?.hasAudioFocus = sampleVideo.hasAudioFocus
            jiudiDetailVideoPlayer?.onAudioFocusChangeListener =
                sampleVideo.onAudioFocusChangeListener

            sampleVideo.onAudioFocusChangeListener = null
        }
        super.cloneParams(from, to)
    }

    /**
     * Binds the views, the option adapter and the click and touch routing. The option panel gets
     * only a click listener, so tapping outside the list closes it.
     */
    override fun initViews() {
        super.initViews()
        mCoverContainer = findViewById(R.id.jp_cl_cover)
        mCoverImage = findViewById(R.id.jp_iv_cover)
        mStartIcon = findViewById(R.id.jp_iv_start_icon)
        mNextButton = findViewById(R.id.jp_iv_next)
        mSpeedText = findViewById(R.id.jp_tv_speed)
        mUrlText = findViewById(R.id.jp_tv_url)
        mOptionPanel = findViewById(R.id.jp_fl_option_panel)
        mOptionList = findViewById(R.id.jp_rv_option_list)
        mLockIcon = findViewById(R.id.jp_iv_lock)

        mOptionAdapter = VideoOptionAdapter()
        mOptionList?.adapter = mOptionAdapter

        val rotateAnimation: Animation =
            AnimationUtils.loadAnimation(context, R.anim.jp_anim_progress_rotate)
        // A linear interpolator keeps the loading spinner turning at constant speed. It is started
        // once here and never stopped in this class.
        rotateAnimation.interpolator = LinearInterpolator()
        val progressImg: ImageView = findViewById(R.id.jp_iv_loading)
        progressImg.startAnimation(rotateAnimation)

        mCoverContainer?.setOnTouchListener(this)
        mCoverContainer?.setOnClickListener(this)

        mCoverImage?.setOnTouchListener(this)
        mCoverImage?.setOnClickListener(this)

        mStartIcon?.setOnTouchListener(this)
        mStartIcon?.setOnClickListener(this)

        mNextButton?.setOnTouchListener(this)
        mNextButton?.setOnClickListener(this)

        mSpeedText?.setOnTouchListener(this)
        mSpeedText?.setOnClickListener(this)

        mUrlText?.setOnTouchListener(this)
        mUrlText?.setOnClickListener(this)

        mOptionPanel?.setOnClickListener(this)
        mLockIcon?.setOnClickListener(this)

        // The adapter returns the type it was given in showOptionPanel, so the constants route
        // each choice.
        mOptionAdapter?.setOptionListener(object : VideoOptionAdapter.OptionListener {
            override fun onOptionSelected(
                type: Int,
                position: Int,
                item: VideoOptionBean
            ) {
                when (type) {
                    ACTION_SPEED -> applySpeed(item)
                    ACTION_URL -> switchUrl(position)
                }
            }
        })
    }

    /**
     * Does nothing when the rate is unchanged. The label rule matches setSpeedOption. The panel
     * stays open, unlike in switchUrl.
     */
    private fun applySpeed(item: VideoOptionBean) {
        if ((item.value as Float) == speed) return
        setSpeed(item.value as Float)
        mSpeedText?.text = if (item.value as Float == 1f) "倍速" else item.content
    }

    private fun switchUrl(index: Int) {
        // Ignored for the current index and for any state below CURRENT_STATE_PLAYING. The entry's
        // value must be a String URL.
        if (selectedIndex == index || mCurrentState < CURRENT_STATE_PLAYING) return

        selectedIndex = index
        currentSubContent = getUrlList()[index].subContent
        val url = getUrlList()[index].value as String

        // 保存当前播放进度
        onVideoPause()
        // Read after pausing and before the release, so the seek target survives the player being
        // torn down.
        val currentPosition = mCurrentPosition

        // 释放当前播放器
        getGSYVideoManager().releaseMediaPlayer()
        cancelProgressTimer()
        hideAllWidget()

        // 延迟加载
        postDelayed({
            // 创建新源并设置缓存
            setUp(
                url, mCache,
                mCachePath, mTitle
            )

            // 恢复进度
            setSeekOnStart(currentPosition)
            // 开始新播放
            startPlayLogic()
            cancelProgressTimer()
            hideAllWidget()
        }, 500)

        // The label and panel update at once, without waiting for the delayed reload.
        mUrlText?.text = getUrlList()[index].content
        hideOptionPanel()
    }

    /**
     * Switches sizes, fonts, padding and constraints between the two modes. Fullscreen uses a 56dp
     * start button, 30dp small buttons, 44dp margin and padding, and 14/12sp text. Otherwise it
     * uses 48dp, 28dp, 36dp, no padding and 12/10sp. In fullscreen the total-time view is hidden
     * and the progress bar sits between jp_anchor_progress and jp_anchor_right. The params are
     * changed in place, and the cover's params must be LinearLayout params or the cast fails.
     */
    private fun adjustLayoutForFullscreen() {
        // 获取控件参数
        val currentTime = mCurrentTimeTextView.layoutParams as ConstraintLayout.LayoutParams
        val progress = mProgressBar.layoutParams as ConstraintLayout.LayoutParams
        val total = findViewById<View>(R.id.jp_tv_total_time)
        val paddingNum: Int
        val startBtnSize: Int
        val smallBtnSize: Int
        val marginStart: Int
        val fontSize: Float
        val timeFontSize: Float

        if (mIfCurrentIsFullscreen) {
            //放大
            startBtnSize = CommonUtil.dip2px(context, 56f)
            smallBtnSize = CommonUtil.dip2px(context, 30f)
            marginStart = CommonUtil.dip2px(context, 44f)
            paddingNum = CommonUtil.dip2px(context, 44f)
            fontSize = 14f
            timeFontSize = 12f

            mTopContainer.setBackgroundResource(R.drawable.jp_gradient_black_top)
            mCurrentTimeTextView.gravity = Gravity.RIGHT

            total.visibility = View.GONE

            currentTime.rightToLeft = ConstraintLayout.LayoutParams.UNSET
            currentTime.leftToLeft = R.id.jp_anchor_left

            progress.leftToLeft = ConstraintLayout.LayoutParams.UNSET
            progress.rightToLeft = R.id.jp_anchor_right
            progress.leftToRight = R.id.jp_anchor_progress
        } else {
            // 恢复原始
            startBtnSize = CommonUtil.dip2px(context, 48f)
            smallBtnSize = CommonUtil.dip2px(context, 28f)
            marginStart = CommonUtil.dip2px(context, 36f)
            paddingNum = 0
            fontSize = 12f
            timeFontSize = 10f

            mTopContainer.background = null
            mCurrentTimeTextView.gravity = Gravity.LEFT

            total.visibility = View.VISIBLE

            currentTime.rightToLeft = R.id.jp_anchor_right
            currentTime.leftToLeft = ConstraintLayout.LayoutParams.UNSET

            progress.leftToLeft = R.id.jp_anchor_left
            progress.rightToLeft = R.id.jp_anchor_progress
            progress.leftToRight = ConstraintLayout.LayoutParams.UNSET
        }

        setViewSize(mStartButton, startBtnSize)
        setViewSize(mCoverImage, startBtnSize)
        setViewSize(mStartIcon, smallBtnSize)
        setViewSize(mNextButton, smallBtnSize)
        setViewSize(fullscreenButton, smallBtnSize)
        (mCoverImage?.layoutParams as LinearLayout.LayoutParams).leftMargin = marginStart

        mSpeedText?.textSize = fontSize
        mUrlText?.textSize = fontSize
        mCurrentTimeTextView?.textSize = timeFontSize
        mTotalTimeTextView?.textSize = timeFontSize

        mBottomContainer?.setPadding(paddingNum, 0, paddingNum, 0)
        mTopContainer?.setPadding(paddingNum, 0, paddingNum, 0)
    }

    /**
     * The lock icon follows the lock button's visibility, but only while the screen is locked.
     */
    override fun setViewShowState(view: View, visibility: Int) {
        if (view === mLockScreen) {
            if (visibility == View.GONE) {
                mLockIcon?.visibility = View.GONE
            } else {
                mLockIcon?.visibility = if (mLockCurScreen) visibility else View.GONE
            }
        }
        super.setViewShowState(view, visibility)
    }


    /**
     * Resets to the play icon with the cover hidden, then applies the state. Playing or buffering
     * shows a pause icon and hides the big button. Auto-complete shows replay, and shows the cover
     * only when both neighbours exist. Error shows the cover container. Only exact PLAYING gives
     * the big button its pause selector.
     */
    override fun updateStartImage() {
        mCoverImage?.visibility = View.GONE
        mCoverContainer?.visibility = View.GONE
        mStartButton?.visibility = View.VISIBLE
        mStartIcon?.setImageResource(R.drawable.jp_icon_start)
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            mStartIcon?.setImageResource(R.drawable.jp_icon_pause)
            mStartButton?.visibility = View.GONE
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            mStartIcon?.setImageResource(R.drawable.jp_icon_replay)
            setViewVisible(mCoverImage, (mHasNext && mHasPrevious))
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            mStartIcon?.setImageResource(R.drawable.jp_icon_start)
            mCoverContainer?.visibility = View.VISIBLE
            mStartButton?.visibility = View.GONE
        }
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> imageView.setImageResource(R.drawable.jp_pause_full_selector)
                CURRENT_STATE_ERROR -> imageView.setImageResource(R.drawable.jp_click_error_selector)
                CURRENT_STATE_AUTO_COMPLETE -> imageView.setImageResource(R.drawable.jp_click_replay_selector)
                else -> imageView.setImageResource(R.drawable.jp_click_play_selector)
            }
        } else {
            super.updateStartImage()
        }
    }

    override fun changeUiToError() {
        super.changeUiToError()
        // On error the top bar shows only in fullscreen.
        setViewShowState(mTopContainer, if (mIfCurrentIsFullscreen) VISIBLE else GONE)
    }

    /**
     * Unlocking restores rotation according to isRotateViewAuto. Locking disables rotation and
     * hides every control. The lock icon follows the lock state.
     */
    override fun lockTouchLogic() {
        if (mLockCurScreen) {
            mLockIcon?.visibility = View.GONE
            mLockScreen.setImageResource(R.drawable.jp_unlock)
            mOrientationUtils?.isEnable = isRotateViewAuto
            mLockCurScreen = false
        } else {
            mLockIcon?.visibility = View.VISIBLE
            mLockScreen.setImageResource(R.drawable.jp_lock)
            mLockCurScreen = true
            mOrientationUtils?.isEnable = false
            hideAllWidget()
        }
    }


    /**
     * The cover views are not part of the base widget set, so they are hidden here too.
     */
    override fun hideAllWidget() {
        super.hideAllWidget()
        mCoverImage?.visibility = View.GONE
        mCoverContainer?.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.jp_cl_cover, R.id.jp_iv_start_icon -> clickStartIcon()

            // 不响应点击
            R.id.jp_iv_next, R.id.jp_iv_cover -> {
            }

            R.id.jp_tv_speed -> showOptionPanel(ACTION_SPEED)
            R.id.jp_tv_url -> showOptionPanel(ACTION_URL)
            R.id.jp_fl_option_panel -> hideOptionPanel()
            // Locking is refused after completion or an error.
            R.id.jp_iv_lock -> {
                if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR) return
                lockTouchLogic()
            }

            else -> super.onClick(v)
        }
    }

    override fun onClickUiToggle(e: MotionEvent?) {
        //手动点击了锁定
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            if (mLockScreen != null &&
                mLockScreen.visibility == View.VISIBLE
            ) {
                setViewShowState(mLockScreen, View.GONE)
            } else {
                setViewShowState(mLockScreen, View.VISIBLE)
            }
        } else {
            super.onClickUiToggle(e)
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false keeps the base gesture handling off these views so their taps reach
        // onClick.
        return when (v?.id) {
            R.id.jp_fl_option_panel, R.id.jp_cl_cover,
            R.id.jp_iv_cover, R.id.jp_iv_next,
            R.id.jp_tv_speed, R.id.jp_tv_url -> false

            else -> super.onTouch(v, event)
        }
    }

    override fun clickStartIcon() {
        // Resetting to 0 makes any later headset plug-in fall outside the 30-second window, so a
        // manual play stops auto-resume.
        mLastPauseTime = 0
        if (TextUtils.isEmpty(mUrl)) {
            Debuger.printfError("********" + resources.getString(R.string.no_url))
        } else {
            // The resume path fires the resume callbacks, starts the manager and asks for audio
            // focus only when none is held and the player is not set to release on focus loss. The
            // state becomes PLAYING even if start throws. Other states go to the base handling.
            if (mCurrentState == CURRENT_STATE_PAUSE) {
                if (mVideoAllCallBack != null && isCurrentMediaListener) {
                    if (mIfCurrentIsFullscreen) {
                        Debuger.printfLog("onClickResumeFullscreen")
                        mVideoAllCallBack.onClickResumeFullscreen(
                            mOriginUrl,
                            mTitle,
                            this
                        )
                    } else {
                        Debuger.printfLog("onClickResume")
                        mVideoAllCallBack.onClickResume(
                            mOriginUrl,
                            mTitle,
                            this
                        )
                    }
                }
                if (!mHadPlay && !mStartAfterPrepared) {
                    startAfterPrepared()
                }
                try {
                    getGSYVideoManager().start()
                    if (mAudioManager != null && !mReleaseWhenLossAudio && !hasAudioFocus) {
                        mAudioManager!!.requestAudioFocus(
                            onAudioFocusChangeListener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                setStateAndUi(CURRENT_STATE_PLAYING)
            } else {
                super.clickStartIcon()
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // With link scroll on and not in fullscreen, the parent is told not to steal touches from
        // the player.
        if (mLinkScroll && !isIfCurrentIsFullscreen)
            parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    override fun onGankAudio() {
        super.onGankAudio()
        // After the base handling, a paused player resumes only while the app is in the
        // foreground.
        if (getCurrentState() == CURRENT_STATE_PAUSE && CommonUtil.isForeground(activityContext)) {
            onVideoResume()
        }
    }

    override fun release() {
        // The receiver is unregistered before the base release runs.
        context.unregisterReceiver(mHeadsetReceiver)
        super.release()
    }

    fun setLinkScroll(linkScroll: Boolean) {
        this.mLinkScroll = linkScroll
    }

    /**
     * Plug-in resumes only if paused, within 30,000 ms of the unplug pause, and in the foreground.
     * For example, unplugging at time t and replugging at t plus 20 s resumes, while replugging at
     * t plus 40 s stays paused. Unplugging pauses only a playing player and records the time. Both
     * go through currentPlayer, which may be a fullscreen copy.
     */
    private fun registerHeadsetReceiver() {
        if (mHeadsetReceiver == null) {
            mHeadsetReceiver = HeadsetPlugReceiver(object : HeadsetPlugReceiver.OnHeadsetPlugListener {
                override fun onPlugChanged(isPlug: Boolean) {
                    Log.e(
                        "HeadsetPlugReceiver",
                        "isPlug=$isPlug, currentState=$currentState"
                    )
                    if (isPlug) {
                        // 插入耳机
                        if (currentState == CURRENT_STATE_PAUSE
                            && System.currentTimeMillis() - mLastPauseTime <= (30 * 1000.toLong())
                            && CommonUtil.isForeground(activityContext)
                        ) {
                            currentPlayer.onVideoResume()
                        }
                    } else {
                        // 拔出耳机
                        if (currentState != CURRENT_STATE_PLAYING) return
                        mLastPauseTime = System.currentTimeMillis()
                        currentPlayer.onVideoPause()
                    }
                }
            }
            )
        }
        // Headset plug, noisy-audio and Bluetooth headset connection broadcasts all reach the same
        // listener.
        val filter = IntentFilter()
        filter.addAction("android.intent.action.HEADSET_PLUG")
        filter.addAction("android.media.AUDIO_BECOMING_NOISY")
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
        context.registerReceiver(mHeadsetReceiver, filter)
    }

    /**
     * Type ids given to the option adapter and returned in onOptionSelected.
     */
    companion object {
        val ACTION_SPEED = 1
        val ACTION_URL = 2
    }
}
