/*
 * View model for SupplierActivity with an empty loadData and no state of its own.
 */
package report.viewmodel

import app.common.mvvm.BaseViewModel
import com.ch999.report.function.commonreport.view.SupplierActivity

class SupplierViewModel : BaseViewModel<SupplierActivity>() {
    override fun loadData() {

    }
}
