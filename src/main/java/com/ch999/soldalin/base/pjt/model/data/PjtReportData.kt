/*
 * Report positions, read on lookup and posted back on save.
 */
package com.ch999.soldalin.base.pjt.model.data

import com.qualador.opt.opensdk.model.Position

data class PjtReportData(
    val mainPositions: Position?,
    val inspectionPositions: List<Position>?
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore them.
     */
    var templateToken: String? = null
    var resultId: String? = null
    var accessToken: String? = null
}
