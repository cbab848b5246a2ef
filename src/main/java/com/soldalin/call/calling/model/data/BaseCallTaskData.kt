/*
 * Defines the integer codes 1 to 5, one distinct code for each task entry kind below.
 */
package com.soldalin.call.calling.model.data

class BaseCallTaskData {
    companion object {
        const val INFO = 1
        const val RECORD = 2
        const val RECORD_TITLE = 3
        const val RECORD_DIVIDER = 4
        const val RECORD_BOTTOM = 5
    }
}
