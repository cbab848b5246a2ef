/*
 * Wraps a single editable IMEI string as a mutable data class.
 */
package com.soldalin.inventory.bean

data class ImeiEditData(var imei: String)
