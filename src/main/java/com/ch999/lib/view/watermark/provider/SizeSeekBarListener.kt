/*
 * Turns size SeekBar progress into the watermark scale stored on the shared config, then rescales
 * the preview texts through EditableWatermarkProvider.scaleTexts.
 */
package com.ch999.lib.view.watermark.provider

import android.widget.SeekBar
import databinding.EditWatermarkBinding
import resources.pairs.WatermarkStaticConfig

internal class SizeSeekBarListener(
    private val config: WatermarkStaticConfig,
    private val binding: EditWatermarkBinding
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // 将 0..100 的进度映射为 0.8..1.5 的水印大小
        config.size = progress / 100.0F * 0.7F + 0.8F
        EditableWatermarkProvider.scaleTexts(binding.watermarkLayout, config.size)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
