/*
 * Holds four nullable strings describing one service entry, and is Java-serializable.
 */
package com.ch999.soldalin.order.inspection.process.model.data

import java.io.Serializable

data class LanbeDexStepOptionServiceData(
    val name: String?,
    val desc: String?,
    val icon: String?,
    val url: String?,
) : Serializable
