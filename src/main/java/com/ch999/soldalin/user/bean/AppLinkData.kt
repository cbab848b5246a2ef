/*
 * Serializable holder for an optional url and pathId, both defaulting to null.
 */
package com.ch999.soldalin.user.bean

import java.io.Serializable

data class AppLinkData(val url: String? = null, val pathId: String? = null) : Serializable {
}
