/*
 * Paged, searchable dialog for choosing ReportFoundData accounts from ReportRepository, shown in
 * BankCardAdapter rows. The search keyword goes into params under keyWords, and every page request
 * also sets searchKey to 1. Each show repaints the root layout with the background colour
 * resource.
 */
package report2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.adapter2.BankCardAdapter
import app.util5.ColorUtils
import com.ch999.report.function.commonreport.model.data.ReportFoundData
import io.ReportRepository
import paging.PageResult
import res.ColorRes
import search.dialog.BaseCommonPagingSearchChooseDialog

class ReportFoundAccountDialog(context: AppCompatActivity) :
    BaseCommonPagingSearchChooseDialog<ReportFoundData>(context, "资金账户选择", "完成", true, "搜索") {

    /**
     * Held so show can resolve the colour against the activity.
     */
    private val hostActivity: AppCompatActivity = context
    private val requester = ReportRepository()

    override fun createContentView(): View? {
        return null
    }

    override fun createAdapter(): com.chad.library.adapter.base.BaseQuickAdapter<ReportFoundData, *> {
        return BankCardAdapter()
    }

    override fun applyKeyword(content: String) {
        params["keyWords"] = content
    }

    override suspend fun fetchPage(): kotlin.Result<PageResult<ReportFoundData>> {
        // Set on every fetch, so the flag is present no matter what else is in params.
        params["searchKey"] = 1
        return requester.getReportFoundData(params)
    }

    override fun show() {
        super.show()
        // Applied on every show, after the base dialog has been shown.
        binding.rootLayout.setBackgroundColor(
            ColorUtils.getColor(hostActivity, ColorRes.background)
        )
    }
}
