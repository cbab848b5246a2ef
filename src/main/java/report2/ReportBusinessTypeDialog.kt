/*
 * Local-search multi-choice dialog listing ReportBusinessTypeData fetched once from
 * ReportRepository. On the first show with no items, it loads the list behind a loading indicator,
 * sending needIntraBranch and needRoleLimit both as false, and shows an error toast on failure.
 * Confirming passes the selected items to onDataLoaded and dismisses the dialog.
 */
package report2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.adapter2.ReportBusinessTypeAdapter
import app.util5.DialogUtils
import app.util6.showErrorToast
import com.ch999.report.function.commonreport.model.data.ReportBusinessTypeData
import io.ReportRepository
import search.dialog.BaseCommonLocalSearchChooseDialog

class ReportBusinessTypeDialog(val activity: AppCompatActivity) : BaseCommonLocalSearchChooseDialog<ReportBusinessTypeData>(
    activity,
    "往来单位类型",
    null,
    searchHint = "搜索",
) {
    private val requester = ReportRepository()

    override fun createContentView(): View? {
        return null
    }

    override fun onConfirm() {
        // Passes only selected items, or an empty list when none are selected; nothing is
        // delivered if onDataLoaded is unset.
        onDataLoaded?.invoke(items.filter { it.selected })
        DialogUtils.dismiss(dialog)
    }

    override fun createAdapter(): com.chad.library.adapter.base.BaseQuickAdapter<ReportBusinessTypeData, *> {
        return ReportBusinessTypeAdapter()
    }

    override fun show() {
        super.show()
        // Items persist across shows, so the request runs only while the list is still empty,
        // including after an earlier failed load.
        if (items.isEmpty()) {
            loadDataWithLoading {
                requester.getReportBusinessTypeData(
                    mapOf(
                        "needIntraBranch" to false,
                        "needRoleLimit" to false
                    )
                ).onSuccess { result ->
                    setItems(result)
                }.onFailure {
                    it.showErrorToast(activity)
                }
                // Runs after both success and failure, so an empty or failed load still gets its
                // empty view handled.
                this@ReportBusinessTypeDialog.ensureEmptyView()
            }
        }
    }
}
