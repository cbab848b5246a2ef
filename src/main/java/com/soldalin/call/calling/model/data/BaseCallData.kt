/*
 * Holds one constant text value, a single dash, named EMPTY_TEXT.
 */
package com.soldalin.call.calling.model.data

class BaseCallData {
    companion object {
        const val EMPTY_TEXT = "-"
    }
}
