package com.ch999.report.function.commonreport.view

import com.blankj.utilcode.util.e_2

/**
 * Reads e_2.g() fresh on every call; the result is not cached.
 */
object StatusBarHeightProvider : () -> Int {
    override fun invoke(): Int = e_2.g()
}
