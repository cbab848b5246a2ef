/*
 * Paged, searchable multi-choice dialog for picking ReportBusinessData records loaded from
 * ReportRepository. Its content view holds two checkboxes. The first selects or clears every
 * visible item. The second switches the business value sent with each page request and triggers a
 * refresh. updateSelectAllState keeps the first box in step with the items after selection
 * changes, page loads and clearing the search. The updatingSelection flag stops that programmatic
 * update from feeding back into the items through the select-all listener.
 */
package report2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.adapter2.ReportBusinessAdapter
import app.binding3.CheckBoxPairBinding
import com.ch999.report.function.commonreport.model.data.ReportBusinessData
import io.ReportRepository
import paging.PageResult
import search.dialog.BaseCommonPagingSearchChooseDialog

class ReportBusinessDialog(activity: AppCompatActivity) :
    BaseCommonPagingSearchChooseDialog<ReportBusinessData>(
        activity,
        title = "往来单位",
        confirmText = "确定",
        searchEnabled = true,
        searchHint = "搜索"
    ) {
    /**
     * True only while updateSelectAllState sets firstCheck, so the checkbox listener and
     * setAllSelected ignore that change.
     */
    private var updatingSelection = false
    private val requester = ReportRepository()

    @SuppressLint("NotifyDataSetChanged")
    private val contentBinding: CheckBoxPairBinding = CheckBoxPairBinding.inflate(LayoutInflater.from(activity), null, false).apply {
        firstCheck.setOnCheckedChangeListener { _, isChecked ->
            if (!updatingSelection) {
                // Select-all touches only visibleItems, which are then handed to mergeSelection.
                visibleItems.forEach { it.selected = isChecked }
                adapter.notifyDataSetChanged()
                mergeSelection(visibleItems)
            }
        }
        // Any toggle calls pagingHelper.refresh, and fetchPage reads the new checkbox state for
        // the request.
        secondCheck.setOnCheckedChangeListener { _, _ ->
            pagingHelper.refresh()
        }
    }

    init {
        // Keeps the select-all box in line with the items after every selection change.
        setOnSelectionChangedListener {
            updateSelectAllState()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createContentView(): View {
        return contentBinding.root
    }

    override fun createAdapter(): com.chad.library.adapter.base.BaseQuickAdapter<ReportBusinessData, *> {
        return ReportBusinessAdapter()
    }

    override fun onSearchChanged(content: String, isConfirm: Boolean) {
        super.onSearchChanged(content, isConfirm)
        // Only an empty search recomputes here; other searches rely on onPageLoaded.
        if (content.isEmpty()) {
            updateSelectAllState()
        }
    }

    override fun onPageLoaded(page: PageResult<ReportBusinessData>?) {
        super.onPageLoaded(page)
        updateSelectAllState()
    }

    override suspend fun fetchPage(): kotlin.Result<PageResult<ReportBusinessData>> {
        // A checked second box sends business = 2; an unchecked one sends 1.
        params["business"] = if(contentBinding.secondCheck.isChecked) 2 else 1
        return requester.getReportBusiness(params)
    }

    override fun applyKeyword(content: String) {
        params["name"] = content
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAllSelected(selected: Boolean) {
        // Ignored while updateSelectAllState runs, the same guard the checkbox listener uses.
        if (updatingSelection) return
        visibleItems.forEach {
            it.selected = selected
        }
        adapter.notifyDataSetChanged()
        mergeSelection(visibleItems)
    }

    fun updateSelectAllState() {
        updatingSelection = true
        // all on an empty list returns true, so with no visible items the box shows as checked.
        contentBinding.firstCheck.isChecked = visibleItems.all { it.selected }
        updatingSelection = false
    }
}
