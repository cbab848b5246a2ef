/*
 * Holds a captured flag, keyword and product list as shared mutable singleton state.
 */
package app.core

import com.ch999.soldalin.base.bean.CaptureProductListData

object CaptureState {
    var isCaptured: Boolean = false
    var captureKeyword: String? = null
    var captureProductList: CaptureProductListData? = null

}
