/*
 * Keeps the remark on the shared config in step with the remark input, then passes the config and
 * the preview layout to EditableWatermarkProvider.bindRemark.
 */
package com.ch999.lib.view.watermark.provider

import android.text.Editable
import android.text.TextWatcher
import databinding.EditWatermarkBinding
import resources.pairs.WatermarkStaticConfig

internal class EditTextWatcher(
    private val config: WatermarkStaticConfig,
    private val binding: EditWatermarkBinding
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable stores a null remark.
        config.remark = s?.toString()
        EditableWatermarkProvider.bindRemark(config, binding.watermarkLayout)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
