/*
 * Carries scan settings: whether an image is needed and its integer type.
 */
package com.soldalin.home.bean

data class MScanParamData(
    val needImg: Boolean,
    val imgType: Int
)
