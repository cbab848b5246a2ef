/*
 * Holds a nullable title, source and rule, all defaulting to null and Serializable.
 */
package com.ch999.soldalin.base.bean

import java.io.Serializable

data class HomeSourceInfo(
    val title:String?=null,
    val source:String?=null,
    val rule:String?=null,
):Serializable
