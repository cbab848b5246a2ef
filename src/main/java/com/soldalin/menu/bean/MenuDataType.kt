/*
 * Integer constants for menu row types and grid span widths.
 */
package com.soldalin.menu.bean

interface MenuDataType {
    companion object{
        const val LEFT = 0
        const val RIGHT_PARENT = 1
        const val RIGHT_CHILD = 2
        const val RIGHT_LINE = 3
        /**
         * Shares the value 3 with RIGHT_LINE but is a span width, not a row type.
         */
        const val SPAN_SIZE_PARENT = 3
        const val SPAN_SIZE_CHILD = 1
    }
}
