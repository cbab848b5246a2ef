/*
 * Callbacks from report table cells for sorting, selecting and opening details.
 */
package report

import com.ch999.report.function.commonreport.model.data.ReportData

interface ReportClickListener {
    /**
     * 排序
     */
    fun onSort(data: ReportData)

    fun onSelect(data: ReportData)

    /**
     * 操作事件，底部没有，头部有
     */
    fun onDetail(data: ReportData)
}
