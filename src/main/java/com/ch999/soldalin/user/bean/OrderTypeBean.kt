/*
 * An order type with a label, a value, a selected flag and nested label/value status options.
 */
package com.ch999.soldalin.user.bean

data class OrderTypeBean(
        var label: String,
        var status: List<Status>,
        var value: Int,
        var isSelected: Boolean
){
        data class Status(
                var label: String,
                var value: Int
        )
}
