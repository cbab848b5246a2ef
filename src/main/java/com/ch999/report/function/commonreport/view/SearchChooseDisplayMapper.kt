/*
 * Maps a search-choose entry to its display content, giving an empty string when that content is
 * null.
 */
package com.ch999.report.function.commonreport.view

import com.ch999.soldalin.base.bean.BaseCommonSearchChooseData

class SearchChooseDisplayMapper : (BaseCommonSearchChooseData) -> CharSequence {
    override fun invoke(it: BaseCommonSearchChooseData): CharSequence {
        return it.displayContent.orEmpty()
    }
}
