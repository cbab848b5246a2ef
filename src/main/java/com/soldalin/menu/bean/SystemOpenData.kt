/*
 * Reports whether adding is allowed, defaulting to false, with an optional reason message.
 */
package com.soldalin.menu.bean

data class SystemOpenData(
    /**
     * 是否允许新增
     */
    val canAdd:Boolean=false,
    /**
     * 不允许时显示原因
     */
    val msg: String?=null
)
