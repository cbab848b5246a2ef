/*
 * Gson model of a duplicate check result; the JSON key isExist maps to exist, which defaults to
 * false.
 */
package com.soldalin.inventory.bean

import com.google.gson.annotations.SerializedName

class CheckRepetitionBean
{
    var imei: String? = null
    var imei2: String? = null
    @SerializedName("isExist")
    var exist: Boolean = false
    var isAppleBox: Boolean = false
    var sn: String? = null
}
