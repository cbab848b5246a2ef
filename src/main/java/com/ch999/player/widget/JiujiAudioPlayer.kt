/*
 * An audio-only player built on the StandardGSYVideoPlayer lifecycle: init binds the layout's
 * views, sets up a wave animation and builds speed radio buttons from a list of VideoOptionBean.
 * Playback state drives the UI through updateStartImage, which starts or stops the wave while
 * swapping the play and pause icons. Rewind and forward clicks move the current position by
 * seekStepSeconds, and the parent's touch handling is skipped for those buttons.
 * populateSpeedButtons makes one button per speedOptions entry, in order, and onSpeedChecked maps
 * a checked button back to the entry at the same index, so the two must stay aligned.
 */
package com.ch999.player.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar

import com.ch999.player.R
import com.ch999.player.bean.VideoOptionBean
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import app.chart.ScrollDirection

import me.xfans.lib.voicewaveview.VoiceWaveView

/**
 * 音频播放器
 */
class JiujiAudioPlayer(context: Context?, attrs: AttributeSet?) : StandardGSYVideoPlayer(context, attrs) {

    private var playIcon: ImageView? = null
    var audioWave: VoiceWaveView? = null
    private var rewindButton: ImageView? = null
    private var forwardButton: ImageView? = null
    private var speedGroup: RadioGroup? = null
    private var speedOptions: MutableList<VideoOptionBean>? = null

    private var seekStepSeconds = 15 // 每次快进快退的秒数

    override fun getLayoutId(): Int {
        return R.layout.layout_jiuji_audio_player
    }

    override fun init(context: Context) {
        super.init(context)

        playIcon = findViewById(R.id.audio_play_icon)
        audioWave = findViewById(R.id.jiuji_audio_wave)

        rewindButton = findViewById(R.id.rewind_tv)
        forwardButton = findViewById(R.id.forward_tv)
        speedGroup = findViewById(R.id.speed_button)

        // onTouch returns false for these ids, so the touch is not consumed and the click listener
        // below still fires.
        rewindButton?.setOnTouchListener(this)
        forwardButton?.setOnTouchListener(this)

        // 播放时快进快退
        rewindButton?.setOnClickListener(this)
        forwardButton?.setOnClickListener(this)

        setNeedShowWifiTip(false)
        setupAudioWave()

        speedOptions = getDefaultSpeedData()
        populateSpeedButtons()
        // The listener is attached after the first populate, so the default checked button does
        // not call applySpeed during init.
        speedGroup?.setOnCheckedChangeListener(::onSpeedChecked)

        // 自定义布局当中，thumbImageView默认是显示的
        val currentState = mCurrentState
        mThumbImageViewLayout?.let {
            // A state of -1 is treated like normal and error: the thumbnail stays visible until
            // playback starts.
            if (currentState == -1 || currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR) {
                it.visibility = View.VISIBLE
            }
        }
    }

    override fun hideAllWidget() {
    }

    override fun isShowNetConfirm(): Boolean {
        return false
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // For example, at 40000 ms with a 15 second step, rewind seeks to 25000 and forward
            // seeks to 55000.
            R.id.rewind_tv -> seekTo(currentPositionWhenPlaying - seekStepSeconds * 1000L)
            R.id.forward_tv -> seekTo(currentPositionWhenPlaying + seekStepSeconds * 1000L)
            else -> super.onClick(view)
        }
    }

    override fun updateStartImage() {
        val startButton = mStartButton
        if (startButton is ImageView) {
            // The wave animates only while playing; every other state stops it.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                audioWave?.start()
                startButton.setImageResource(R.drawable.icon_pause_circle)
            } else {
                audioWave?.stop()
                startButton.setImageResource(R.drawable.icon_play_circle)
            }
        } else super.updateStartImage()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
        // Before the first play, a drag after preparation is stored as a start offset. Progress 50
        // on a 120000 ms duration gives setSeekOnStart(60000). Otherwise the bar snaps back to 0.
        if (!mHadPlay) {
            if (mHadPrepared && progress > 0) {
                setSeekOnStart((progress * duration / 100f).toLong())
                return
            } else {
                mProgressBar.progress = 0
            }
        }
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // The bottom container is forced visible whenever the parent changes it or the start
        // button, and the loading spinner is kept invisible.
        if (view == mBottomContainer || view == mStartButton) {
            mBottomContainer.visibility = View.VISIBLE
        } else if (view == mLoadingProgressBar) {
            mLoadingProgressBar.visibility = View.INVISIBLE
        } else super.setViewShowState(view, visibility)
    }

    // 快进快退按钮的触摸不交给父类处理
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (v?.id) {
            R.id.rewind_tv, R.id.forward_tv -> false
            else -> super.onTouch(v, event)
        }
    }

    private fun applySpeed(option: VideoOptionBean) {
        // value must hold a Float or the cast throws. Choosing the current speed returns early, so
        // nothing is marked or changed.
        val newSpeed = option.value as Float
        if (newSpeed == speed) return
        option.isChecked = true
        setSpeed(newSpeed)
    }

    private fun onSpeedChecked(radioGroup: RadioGroup, checkedId: Int) {
        val speedOptionsCount = radioGroup.childCount
        if (speedOptionsCount > 0) {
            for (index in 0 until speedOptionsCount) {
                if (radioGroup.getChildAt(index).id == checkedId) {
                    // The checked child's position in the group is used as the index into
                    // speedOptions; a null list ends the search.
                    val selectedData = speedOptions?.get(index) ?: break
                    applySpeed(selectedData)
                    break
                }
            }
        }
    }

    // 默认倍速选项
    private fun getDefaultSpeedData(): MutableList<VideoOptionBean> {
        val data: MutableList<VideoOptionBean> = ArrayList()
        data.add(VideoOptionBean("x0.5", 0.5f))
        // Only the x1 entry starts checked, which matches normal playback speed.
        data.add(VideoOptionBean("x1", 1.0f, "", true))
        data.add(VideoOptionBean("x1.5", 1.5f))
        data.add(VideoOptionBean("x2", 2f))
        return data
    }

    /**
     * Replaces the entries in place and rebuilds the buttons; before init, speedOptions is null
     * and nothing happens.
     */
    fun setSpeedOption(options: List<VideoOptionBean>) {
        speedOptions?.clear()
        speedOptions?.addAll(options)
        populateSpeedButtons()
    }

    // 填充倍速选择按钮
    private fun populateSpeedButtons() {
        val padding = CommonUtil.dip2px(mContext, 12f)
        speedGroup?.removeAllViews()
        speedOptions?.forEach { option ->
            val rb = RadioButton(context)
            rb.setPadding(padding, padding, padding, padding)
            // With the radio drawable removed, only the text shows, and the selector colors it by
            // checked state.
            rb.setButtonDrawable(null)
            rb.text = option.content
            rb.setTextColor(context.resources.getColorStateList(R.color.selector_speed_button_text_color))
            speedGroup?.addView(rb)
            // Checking happens after addView, so the RadioGroup keeps only one button selected.
            rb.isChecked = option.isChecked
        }
    }

    // 处理音浪
    private fun setupAudioWave() {
        audioWave?.setWaveMode(ScrollDirection.UP_DOWN_RANDOM)
        audioWave?.setLineWidth(CommonUtil.dip2px(mContext, 2f))
        audioWave?.setLineSpace(CommonUtil.dip2px(mContext, 1f))
        audioWave?.setDuration(200)
        audioWave?.setLineColor(Color.parseColor("#FFFFFF"))
        // Clearing first keeps the fixed bar heights below from piling onto earlier ones.
        audioWave?.clear()

        listOf(
                62, 15, 88, 34, 97, 3, 71, 50, 24, 91, 9, 57, 82, 43, 6, 78, 29, 65, 12, 37
        ).forEach {
            audioWave?.addBody(it)
        }
    }

    /**
     * Gives callers access to the bottom container, which setViewShowState keeps visible.
     */
    fun getBottomContainer(): ViewGroup = mBottomContainer
}
