/*
 * Serializable wrapper around a mutable ArrayList of UpdateLogBean entries, which must be
 * supplied.
 */
package com.ch999.upgrade.entity

import java.io.Serializable

data class UpdateLog(
    var list: ArrayList<UpdateLogBean>
) : Serializable
