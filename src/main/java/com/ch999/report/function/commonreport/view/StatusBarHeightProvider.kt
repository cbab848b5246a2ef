package com.ch999.report.function.commonreport.view

import com.blankj.utilcode.util.BarUtils

/**
 * Reads BarUtils.getStatusBarHeight() fresh on every call; the result is not cached.
 */
object StatusBarHeightProvider : () -> Int {
    override fun invoke(): Int = BarUtils.getStatusBarHeight()
}
