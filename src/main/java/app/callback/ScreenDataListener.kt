/*
 * Declares one callback that hands a ScreenData value to its implementer.
 */
package app.callback

import com.ch999.report.function.commonreport.model.data.ScreenData

interface ScreenDataListener {
    fun onScreenSelected(code: ScreenData)
}
