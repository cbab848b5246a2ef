/*
 * Exposes three distinct Int constants, 1 to 3, through its companion object.
 */
package com.soldalin.home.bean

class BaseHomeReceptionData{
    companion object{
        const val RECEPTION_MENU = 1
        const val RECEPTION_TITLE = 2
        const val RECEPTION_CONTENT= 3
    }
}
