/*
 * Binds one type number to a function that builds a helper. matchesType compares the param's type
 * with that number, and createHelper just calls the function, so its result is never null despite
 * the nullable API.
 */
package app.scan

import androidx.appcompat.app.AppCompatActivity

import com.soldalin.home.helper.scan.model.data.ScanAddProductParam

internal class ScanAddProductHelperFactory(
    private val type: Int,
    private val factory: (
        AppCompatActivity,
        ScanAddProductHelperDependency,
        ScanAddProductParam,
    ) -> ScanAddProductHelper
) : ScanAddProductHelperFactoryApi {

    override fun matchesType(param: ScanAddProductParam): Boolean {
        return param.type == type
    }

    override fun createHelper(
        activity: AppCompatActivity,
        dependency: ScanAddProductHelperDependency,
        param: ScanAddProductParam,
    ): ScanAddProductHelper {
        return factory(activity, dependency, param)
    }
}
