package com.ch999.soldalin.dependency.salesassistant

import androidx.lifecycle.LifecycleOwner
import app.assistant.StringCallback
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.helper.BaseLifecycleHelper
import app.media.AudioPlayer

/**
 * Plays each URL from onText through one lazily created player, stopped on onStop and released on
 * destroy.
 */
class AISalesAssistantAudioPlayerImpl(lifecycleOwner: LifecycleOwner) : BaseLifecycleHelper(lifecycleOwner),
    StringCallback {
    private var player: AudioPlayer? = null
    private var currentUrl: String? = null

    init {
        onFinish()
    }

    override fun onText(url: String?) {
        if (url.isNullOrEmpty()) return
        // Any current playback stops first, so repeating the URL that is playing only stops it and
        // does not replay it.
        val wasPlaying = getPlayer().isPlaying
        if (wasPlaying) getPlayer().stopPlayback()
        if (!wasPlaying || currentUrl != url) {
            currentUrl = url
            getPlayer().play(
                JiujiContextProvider.application,
                url
            )
        }
    }

    private fun getPlayer(): AudioPlayer {
        // Created on first use and reused until onDestroy releases it.
        return player ?: let {
            val player = AudioPlayer()
            this@AISalesAssistantAudioPlayerImpl.player = player
            player
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        player?.release()
        // A released player cannot prepare again, so a later onText creates a new one.
        player = null
        super.onDestroy(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        player?.stopPlayback()
        super.onStop(owner)
    }
}
