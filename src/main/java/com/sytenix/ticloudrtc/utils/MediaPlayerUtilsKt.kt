/*
 * Plays a local audio Uri once through a fresh MediaPlayer, posted 300 ms later to the main
 * looper's Handler. Callers learn the outcome only through callbacks. onPrepared runs before
 * start, and onCompletion runs after release. onError receives either the player's own codes or
 * MEDIA_ERROR_UNKNOWN with MEDIA_ERROR_IO for local failures.
 */
package com.sytenix.ticloudrtc.utils

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper

/**
 * 播放本地音频文件
 */
fun Context.playLocalAudio(
    uri: Uri,
    onPrepared: () -> Unit = {},
    onCompletion: () -> Unit = {},
    onError: (what: Int, extra: Int) -> Unit = { _, _ -> }
) {
    // Because the work is posted to the main looper, the player is created and its listeners are
    // registered on the main thread, whichever thread calls this.
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed(
        {
            // A new player per call; completion, the error listener and each failed step (data
            // source, prepare, start) release it.
            val mediaPlayer = MediaPlayer()
            try {
                mediaPlayer.setDataSource(this, uri)
            } catch (e: Exception) {
                sdkLog { "playLocalAudio setDataSource ${e.javaClass.simpleName}" }
                mediaPlayer.release()
                onError.invoke(
                    MediaPlayer.MEDIA_ERROR_UNKNOWN,
                    MediaPlayer.MEDIA_ERROR_IO
                )
                // Returning here skips listener setup and prepareAsync, because the player is
                // already released.
                return@postDelayed
            }
            mediaPlayer.setOnPreparedListener {
                sdkLog { "playLocalAudio onPrepared" }
                onPrepared.invoke()
                // onPrepared has already fired, so a caller can see both onPrepared and onError
                // for one call when start fails.
                try {
                    mediaPlayer.start()
                } catch (e: IllegalStateException) {
                    sdkLog { "playLocalAudio start IllegalStateException" }
                    mediaPlayer.release()
                    onError.invoke(
                        MediaPlayer.MEDIA_ERROR_UNKNOWN,
                        MediaPlayer.MEDIA_ERROR_IO
                    )
                }
            }
            mediaPlayer.setOnCompletionListener {
                sdkLog { "playLocalAudio onCompletion" }
                mediaPlayer.release()
                onCompletion.invoke()
            }
            mediaPlayer.setOnErrorListener { _, what, extra ->
                sdkLog { "playLocalAudio onError what: $what, extra: $extra" }
                mediaPlayer.release()
                onError.invoke(what, extra)
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener, and the player is released only once.
                true
            }
            try {
                mediaPlayer.prepareAsync()
            } catch (e: IllegalStateException) {
                sdkLog { "playLocalAudio prepareAsync IllegalStateException" }
                mediaPlayer.release()
                onError.invoke(
                    MediaPlayer.MEDIA_ERROR_UNKNOWN,
                    MediaPlayer.MEDIA_ERROR_IO
                )
            }
        }, 300
    )
}
