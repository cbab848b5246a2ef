/*
 * Saves report header settings for the key setting dialog through ReportRepository and returns its
 * Result to the suspending caller; a repository can be passed in, otherwise one is created.
 */
package report.viewmodel

import app.common.mvvm.BaseViewModel
import com.ch999.report.function.commonreport.model.data.ReportHeaderData
import com.ch999.report.widget.KeySettingDialogFragment
import io.ReportRepository

class KeySettingViewModel(val repository: ReportRepository = ReportRepository()) :
    BaseViewModel<KeySettingDialogFragment>() {

    override fun loadData() {
    }

    suspend fun saveHeader(map: Map<String, Any>?): Result<ReportHeaderData> {
        return repository.saveHeader(map)
    }
}
