package com.ch999.player.receiver

import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

/**
 * Tells the player when a headset is plugged in or taken off: a wired plug, audio becoming noisy
 * (output moved to the speaker) or a Bluetooth headset connecting or disconnecting.
 */
class HeadsetPlugReceiver(private val listener: OnHeadsetPlugListener) : BroadcastReceiver() {

    interface OnHeadsetPlugListener {
        fun onPlugChanged(isPlug: Boolean)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_HEADSET_PLUG -> listener.onPlugChanged(intent.getIntExtra("state", 0) == 1)
            AudioManager.ACTION_AUDIO_BECOMING_NOISY -> listener.onPlugChanged(false)
            "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED" ->
                when (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)) {
                    BluetoothProfile.STATE_CONNECTED -> listener.onPlugChanged(true)
                    BluetoothProfile.STATE_DISCONNECTED -> listener.onPlugChanged(false)
                }
        }
    }
}
