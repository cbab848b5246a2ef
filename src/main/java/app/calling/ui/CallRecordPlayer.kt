/*
 * Plays one call recording at a time through a single shared AudioPlayer and mirrors its state
 * into whichever list row was last passed to play. init must run before play, because play and
 * pause do nothing while player is null. release drops the player together with the bound row and
 * item. The listener callbacks push progress into that row's seek bar and time text and write the
 * elapsed seconds back onto the item, so playing the item again resumes where it stopped.
 */
package app.calling.ui

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import app.res3.ToastHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.call.calling.model.data.OutCallRecordItemData
import res.PlayerIcons
import resources.ViewIds
import util.time.TimeFormatter
import media.AudioPlayer

/** 通话录音播放 */
object CallRecordPlayer {

    var player: AudioPlayer? = null
        private set

    private var holder: BaseViewHolder? = null

    private var currentItem: OutCallRecordItemData? = null

    /**
     * Looked up from the bound holder on every access, so it is null until play binds a row and
     * after release.
     */
    private val seekBar: AppCompatSeekBar? get() = holder?.getView(ViewIds.progressSeekBar)

    private val timeView: TextView? get() = holder?.getView(ViewIds.footerText)
    /**
     * Adapter position of the row last passed to play; -1 until then, and release does not reset
     * it.
     */
    var currentPosition = -1
        private set

    fun init(context: Context) {
        player = AudioPlayer(context).apply {
            this.setListener(
                object : AudioPlayer.PlayerListener {
                    override fun onProgress(position: Long) {
                        player?.let {
                            if (it.duration > 0) {
                                // Progress is a percentage, e.g. position 30000 of duration 120000
                                // gives 25; the duration check avoids dividing by zero.
                                seekBar?.progress = ((position * 100) / it.duration).toInt()
                            } else {
                                seekBar?.progress = 0
                            }
                        }
                        // Whole seconds, e.g. 65500 becomes 65, kept on the item so onPrepared can
                        // resume from it.
                        currentItem?.currentDuration = (position / 1000).toInt()
                        timeView?.text = TimeFormatter.formatDuration((position / 1000).toInt())
                    }

                    override fun onCompletion() {
                        updatePlayIcon(false)
                        seekBar?.progress = 100
                        // Marking the item as fully played lets onPrepared detect it and restart
                        // from zero next time.
                        currentItem?.currentDuration = (currentItem?.fileDuration ?: 0)
                        timeView?.text =
                            TimeFormatter.formatDuration(currentItem?.fileDuration ?: 0)
                    }

                    override fun onStop() {
                        updatePlayIcon(false)
                    }

                    override fun onPrepared() {
                        val data = currentItem
                        data?.let {
                            updatePlayIcon(true)
                            // A finished recording restarts from the beginning instead of seeking
                            // to its end.
                            if (data.currentDuration == data.fileDuration) {
                                data.currentDuration = 0
                            }
                            if (data.currentDuration > 0) {
                                // Resumes from the saved second, e.g. 40 seeks to 40000.
                                player?.seekTo(data.currentDuration * 1000)
                            } else {
                                seekBar?.progress = 0
                                timeView?.text = TimeFormatter.formatDuration(0)
                                currentItem?.currentDuration = 0
                            }
                        }
                    }

                    override fun onError(message: String) {
                        ToastHelper.show("播放错误")
                        updatePlayIcon(false)
                    }
                }
            )
        }
    }

    fun release() {
        player?.let {
            it.release()
            player = null
            holder = null
            currentItem = null
        }
    }

    fun pause() {
        player?.let {
            if (it.isPlaying()) {
                it.pause()
            }
        }
    }

    fun play(holder: BaseViewHolder, item: OutCallRecordItemData, position: Int) {
        // A null or empty URL returns before any state changes.
        val path = item.fileUrl ?: ""
        if (path.isEmpty()) {
            return
        }
        // Runs while holder still points to the previous row, so that row's icon goes back to play
        // before the new row is bound.
        if (currentItem != null && currentItem?.fileUrl != item.fileUrl) {
            updatePlayIcon(false)
        }
        currentPosition = position
        this.holder = holder
        this.currentItem = item
        player?.let {
            val currentPath = it.dataSource
            // Tapping the recording that is playing pauses it; a different recording, or the same
            // one while paused, reloads the source.
            if (currentPath == path && it.isPlaying()) {
                it.pause()
                updatePlayIcon(false)
            } else {
                it.dataSource = path
                it.setState(3)
            }
        }
    }

    private fun updatePlayIcon(isPlaying: Boolean) {
        holder?.let {
            val imageView = it.getView<ImageView>(ViewIds.leftImage)
            imageView?.run {
                setImageResource(if (isPlaying) PlayerIcons.PAUSE_ICON else PlayerIcons.PLAY_ICON)
            }
        }
    }

}
