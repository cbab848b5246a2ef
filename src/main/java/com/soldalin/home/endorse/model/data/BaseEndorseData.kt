/*
 * Defines the item-type codes the endorse menu entries return as itemType.
 */
package com.soldalin.home.endorse.model.data

class BaseEndorseData(){
    companion object{

        const val MENU_TITLE = 1

        const val MENU = 2
    }
}
