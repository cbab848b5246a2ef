/*
 * Defines the distinct integer codes 0, 1 and 2 for enum choice kinds.
 */
package com.soldalin.call.calling.model.data

class BaseEnumData {
    companion object {
        const val ENUM_SINGLE_CHOICE = 0
        const val ENUM_MULTI_CHOICE = 1
        const val ENUM_TIME = 2
    }
}
