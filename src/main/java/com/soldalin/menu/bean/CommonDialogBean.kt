/*
 * Name-value pair with a selection flag; every field can be changed in place.
 */
package com.soldalin.menu.bean

data class CommonDialogBean(var name: String, var value: String, var isSelect: Boolean)
