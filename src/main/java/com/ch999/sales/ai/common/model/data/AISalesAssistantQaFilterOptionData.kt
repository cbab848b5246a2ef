/*
 * One selectable filter option with a label and value, where children nest sub-options and JSON
 * "selected" maps to isSelected.
 */
package com.ch999.sales.ai.common.model.data

import app.bottomsheet.Selectable
import com.google.gson.annotations.SerializedName

data class AISalesAssistantQaFilterOptionData(
    var label: String?,
    val value: String?,
    @field:SerializedName(value = "selected")
    override var isSelected: Boolean,
    val children: List<AISalesAssistantQaFilterOptionData>?,
) : Selectable
