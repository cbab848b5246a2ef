/*
 * Builds the recorder the recognizer reads from: 16 kHz mono 16-bit PCM from the default source,
 * as a function object invoked like a constructor.
 */
package com.ch999.sales.ai.qa.view.helper.paraformer

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

object AudioRecordFactory : () -> AudioRecord {

    @SuppressLint("MissingPermission")
    override fun invoke(): AudioRecord {
        val audioSource = MediaRecorder.AudioSource.DEFAULT
        val sampleRate = 16000
        val channelConfig = AudioFormat.CHANNEL_IN_MONO
        val audioFormat = AudioFormat.ENCODING_PCM_16BIT
        // 2560 bytes is 1280 samples, or 80 ms of audio at this rate and format.
        val bufferSize = 2560
        return AudioRecord(
            audioSource,
            sampleRate,
            channelConfig,
            audioFormat,
            bufferSize
        )
    }

}
