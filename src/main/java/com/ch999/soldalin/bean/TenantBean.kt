/*
 * Holds an optional company name; its null default allows construction with no arguments.
 */
package com.ch999.soldalin.bean

data class TenantBean(
    val companyName: String? = null,
)
