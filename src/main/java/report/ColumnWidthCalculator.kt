/*
 * Picks a table column's pixel width: an explicit numeric width wins, otherwise the width grows
 * with title length.
 */
package report

import com.ch999.report.function.commonreport.model.data.ReportData

class ColumnWidthCalculator {

    /**
     * 表格列宽度计算逻辑
     */
    fun getColumnWidth(data: ReportData): Int {
        data.width?.let {
            if (it.isNotEmpty()) {
                val s1 = data.width
                // A width such as "abc" that is not an integer falls back to 110.
                val s2 = s1?.toIntOrNull() ?: 110
                return s2
            }
        }
        val width = getTitleWidth(data.title)
        return width
    }

    fun getTitleWidth(title: String?): Int {
        title?.let {
            if (it.isNotEmpty()) {
                if (it.length > 5) {
                    // Each character beyond five adds 16, so a seven-character title gives 110 + 2
                    // * 16 = 142.
                    return 110 + (it.length - 5) * 16
                }
            }
        }
        return 110
    }
}
