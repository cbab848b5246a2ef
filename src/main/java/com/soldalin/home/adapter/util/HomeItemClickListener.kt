/*
 * Callbacks that the factory passes into every floor holder it creates.
 */
package com.soldalin.home.adapter.util

interface HomeItemClickListener {

    fun setEnable(enable: Boolean)
    fun deleteMenu(position: Int)

    fun internalCircularRefresh()
}
