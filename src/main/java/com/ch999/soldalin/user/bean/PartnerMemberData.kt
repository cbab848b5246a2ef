/*
 * Carries one member's profile and organisation fields as an immutable, Serializable record.
 */
package com.ch999.soldalin.user.bean

import java.io.Serializable

/**
 * Every property except mainRole is nullable; mainRole is typed Any and must be non-null when the
 * object is constructed.
 */
data class PartnerMemberData (
        val area: String?,
        val area1: String?,
        val area1id: Int?,
        val areaId: String?,
        val avatar: String?,
        val center: String?,
        val ch999Id: Int?,
        val ch999Name: String?,
        val dept: String?,
        val groups: String?,
        val mainRole: Any,
        val phone: String?,
        val roles: String?,
        val zhiji: String?,
        val zhiwu: String?,
        val zhiwuId: Int?,
):Serializable
