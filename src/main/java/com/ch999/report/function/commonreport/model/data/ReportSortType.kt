/*
 * Holds sort-order codes as const companion values, so callers read them without an instance.
 */
package com.ch999.report.function.commonreport.model.data

class ReportSortType {
  companion object {
    /**
     * 默认排序
     */
    const val SORT_DEFAULT = 0

    /**
     * 降序
     */
    const val SORT_DOWN = 1

    /**
     * 升序
     */
    const val SORT_UP = 2
  }
}
