/*
 * Serializable, mutable holder of color strings, two corner radii and style numbers; every field
 * has a default.
 */
package com.ch999.upgrade.entity

import java.io.Serializable

/**
 * Radii default to 20f and 16f and updateStyle to 1; all other fields start null.
 */
data class UpdateUiData(
    var topBgTopColor: String? = null,
    var topBgBottomColor: String? = null,
    var btnConfirmLeftColor: String? = null,
    var btnConfirmRightColor: String? = null,
    var btnConfirmRadius: Float = 20f,
    var dialogRadius: Float = 16f,
    var updateStyle: Int = 1,
    var updateLogo: Int? = null,
    var btnConfirmTextColor: String? = null,
    var btnUpdateLaterTextColor: String? = null,
    var themeColor: String? = null
) : Serializable
