/*
 * Groups call parameters; only constructor fields take part in the data class's equals, hashCode,
 * toString and copy.
 */
package com.sytenix.ticloudrtc.bean

data class CallOption(
    var tel: String? = "",
    var clid: String? = "",
    var requestUniqueId: String? = "",
    var userField: String? = "",
    var type: Int = 6
) {

    var cno: String = ""
    var obClidGroup: String = ""
    var obClidAreaCode: String = ""
    var callerNumber: String = ""
}
