/*
 * One serializable choice whose isSelect flag can change in place.
 */
package com.ch999.soldalin.order.inspection.process.model.data

import java.io.Serializable

data class LanbeDexStepOptionChoiceData(
    val choiceId: String?,
    val text: String?,
    var isSelect: Boolean
) : Serializable
