/*
 * Pairs screen data with a view type, so a multi-type list adapter can pick each row's layout. The
 * companion constants are those type values.
 */
package com.soldalin.menu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class MultiGeneralScreenData(var content: StatementScreenData,override val itemType: Int):MultiItemEntity {
    companion object {
        const val TITLE=1
        const val TIME=2
        const val INPUT=3
        const val RADIOBUTTON=4
        const val AREA=5
        const val CITY=7
        const val STORE=7
        const val GOODS_TYPE=6

    }
}
