/*
 * Wraps one lazily created MediaPlayer that streams a URL and toggles pause or resume when the
 * same URL is played again. play resets the player, sets the source and prepares asynchronously.
 * The prepared listener then starts playback when autoStart is set, and startPlayback launches a
 * one-second timer that copies the current position into lastPosition. lastPosition, currentUrl,
 * hasError and completed are shared between the public calls and the player's listeners. The error
 * listener and stopPlayback clear currentUrl so the next play reloads, while a positive
 * lastPosition is what lets a paused track resume.
 */
package app.media

import errors.ErrorReporter
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.util.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AudioPlayer {
    private val player: MediaPlayer by lazy {
        MediaPlayer()
    }
    private var disposable: Disposable? = null
    private var lastPosition = 0
    private var hasError = false
    private var currentUrl: String? = null
    private var playMode = 0
    private var completed = false
    private var playbackSpeed = 1.0f
    private var applySpeedOnStart = false
    private var autoStart = true

    init {
        // Clears the completion and error flags left by any earlier source before playback may
        // start.
        player.setOnPreparedListener {
            completed = false
            hasError = false
            if (autoStart) {
                startPlayback()
            }
        }
        // Returning false from the error listener makes MediaPlayer also call this listener, so
        // hasError keeps such a stop from being marked completed while the timer is still stopped.
        player.setOnCompletionListener { mp ->
            if (!hasError) {
                completed = true
            }
            if (!mp.isLooping) {
                disposeTimer()
            } else if (hasError) {
                disposeTimer()
            }
        }
        player.setOnErrorListener { _, _, _ ->
            disposeTimer()
            lastPosition = 0
            hasError = true
            currentUrl = null
            false
        }
        // A buffering-start event pauses the player only when lastPosition is positive and the
        // player is past 0 ms; returning true marks every info event as handled.
        player.setOnInfoListener { mp, what, _ ->
            if (lastPosition > 0) {
                val c: Long = mp.currentPosition.toLong()
                if (c > 0) run {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        if (lastPosition > 0 && player.isPlaying) {
                            player.pause()
                        }
                    }
                }
            }
            true
        }
    }

    private fun disposeTimer() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
            disposable = null
        }
    }


    /**
     * Any exception thrown by the player reads as not playing instead of propagating.
     */
    val isPlaying: Boolean
        get() {
            return try {
                player.isPlaying
            } catch (e: Exception) {
                false
            }
        }

    /**
     * Saves the position before pausing so playOrPause can resume later, then stops the timer.
     */
    private fun pausePlayback() {
        try {
            if (isPlaying) {
                lastPosition = player.currentPosition
                player.pause()
                disposeTimer()
            }
        } catch (e: Exception) {
        }
    }

    fun play(context: Context, playUrl: String) {
        playMode = 1
        // A null or empty current URL always takes the reload path; only a repeat of the loaded
        // URL toggles.
        if (!currentUrl.isNullOrEmpty() && currentUrl == playUrl) {
            Log.e("zhwp", "playOrPause")
            playOrPause()
        } else {
            currentUrl = playUrl
            lastPosition = 0
            try {
                player.reset()
                player.setDataSource(context, Uri.parse(playUrl))
                player.prepareAsync()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("zhwp", "error:" + e.message)
                // Clearing the URL makes a retry with the same URL reload instead of toggling.
                currentUrl = null
            }
        }
    }

    private fun playOrPause() {
        try {
            if (player.isPlaying) {
                pausePlayback()
            } else {
                // Resuming needs a recorded position; with lastPosition at 0, for example right
                // after a stop, nothing starts.
                if (lastPosition > 0) {
                    startPlayback()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stops the timer and the player, releases it, then returns every state field to its default.
     */
    fun release() {
        disposeTimer()
        currentUrl = null
        try {
            pausePlayback()
            stopPlayback()
            player.reset()
            player.release()
        } catch (e: Exception) {
        }
        lastPosition = 0
        completed = false
        hasError = false
        autoStart = true
    }

    private fun startPlayback() {
        if (applySpeedOnStart){
            applySpeed()
        }
        // Zeroed here; the timer's immediate first tick and each later one refill it from the
        // player.
        lastPosition = 0
        player.start()
        startTimer()
    }

    private fun applySpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val params = player.playbackParams
                params.speed = playbackSpeed
                player.playbackParams = params
            } catch (e: Exception) {
                ErrorReporter.reportError(e)
            }
        }
    }

    /**
     * Disposes any earlier timer first so only one subscription updates lastPosition; interval
     * emits at once and then every 1000 ms, and recordPosition runs on the main thread.
     */
    private fun startTimer() {
        disposeTimer()
        disposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .map { time -> time!! * 1000 }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { recordPosition() }
    }

    private fun recordPosition() {
        if (player.isPlaying) {
            val currentSec = (player.currentPosition / 1).toLong()
            val totalSec = (player.duration / 1).toLong()
            lastPosition = currentSec.toInt()
        }
    }

    /**
     * Calls stop only if something is playing or a position is saved; clearing currentUrl means
     * the next play of the same URL prepares it again.
     */
    fun stopPlayback() {
        try {
            if (isPlaying || lastPosition > 0) {
                try {
                    player.stop()
                } catch (e: Exception) {
                }
            }
            lastPosition = 0
            currentUrl = null
            disposeTimer()
        } catch (e: Exception) {
        }
    }

    companion object {
    }
}
