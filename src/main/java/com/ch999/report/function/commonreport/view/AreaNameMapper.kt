/*
 * Maps a multi-select area entry to its display text by calling toString on its name.
 */
package com.ch999.report.function.commonreport.view

import com.ch999.soldalin.base.bean.MultiSelectAreaData

class AreaNameMapper : (MultiSelectAreaData) -> CharSequence {
    override fun invoke(data: MultiSelectAreaData): CharSequence {
        return data.name.toString()
    }
}
