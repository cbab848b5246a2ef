/*
 * Serializable pair of left and top integers, both defaulting to zero.
 */
package com.soldalin.home.bean

import java.io.Serializable

data class ViewPositionData(
    var left: Int = 0,
    var top: Int = 0
) : Serializable
