/*
 * Serializable call record in which every field has a default, so CallData() gives empty strings
 * and type 0; requestUniqueId, type and callerNumber can be changed later.
 */
package com.soldalin.call.calling.model.data

import java.io.Serializable

data class CallData(
    val poolId: String = "",
    val telName: String = "",
    val tel: String = "",
    val clid: String = "",
    var requestUniqueId: String = "",
    val userField: String = "",
    var type: Int = 0,
    var callerNumber: String = "",
    val obClidAreaCode: String = "",
    val obClidGroup: String = "",
    val imgIcon: String = ""
) : Serializable
