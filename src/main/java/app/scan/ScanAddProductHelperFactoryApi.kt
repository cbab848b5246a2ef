/*
 * Lets a factory say whether it serves a param's type and then build a helper for it, which may be
 * null.
 */
package app.scan

import androidx.appcompat.app.AppCompatActivity

import com.soldalin.home.helper.scan.model.data.ScanAddProductParam

internal interface ScanAddProductHelperFactoryApi {
    fun matchesType(param: ScanAddProductParam): Boolean
    fun createHelper(
        activity: AppCompatActivity,
        dependency: ScanAddProductHelperDependency,
        param: ScanAddProductParam,
    ): ScanAddProductHelper?
}
