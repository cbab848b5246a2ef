/*
 * Describes one step title with selection, position and progress flags; only the three constructor
 * fields and isComplete survive Java serialization.
 */
package com.ch999.soldalin.order.inspection.process.model.data

import app.bottomsheet.PositionAware
import app.bottomsheet.Selectable
import java.io.Serializable
import kotlin.jvm.Transient

data class LanbeDexStepTitleData(
    val stepId: String?,
    val stepName: String?,
    val subStepName: String?,
) : Selectable, PositionAware, Serializable {

    /**
     * These flags are outside the constructor, so equals and hashCode ignore them.
     */
    @Transient
    override var isSelected: Boolean = false

    @Transient
    override var isLast: Boolean = false

    @Transient
    override var isFirst: Boolean = false

    @Transient
    var isSubmitted: Boolean = false

    /**
     * Not transient, so unlike the flags above it is kept through serialization.
     */
    var isComplete: Boolean = false
}
