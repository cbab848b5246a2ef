/*
 * Integer codes for the sides and area totals of a report; NONE is -1, the sides are 0 to 3, and
 * the four area totals take 4 to 7.
 */
package com.ch999.report.function.commonreport.model.data

/**
 * 统一报表数据类型常量
 */
interface ReportDataType {

    companion object {
        /**
         * Only -1 lies outside the 0 to 7 range used by the other codes.
         */
        const val NONE = -1

        const val LEFT = 0

        const val RIGHT = 1

        const val TOP = 2

        const val BOTTOM = 3

        /**
         * 左侧大区合计数据
         */
        const val LEFT_BIG_AREA_TOTAL = 5

        /**
         * 右侧大区合计数据
         */
        const val RIGHT_BIG_AREA_TOTAL = 4

        /**
         * 左侧小区合计数据
         */
        const val LEFT_SMALL_AREA_TOTAL = 7

        /**
         * 右侧小区合计数据
         */
        const val RIGHT_SMALL_AREA_TOTAL = 6
    }
}
