/*
 * Wraps an optional tenant; its null default allows construction with no arguments.
 */
package com.ch999.soldalin.bean

data class TenantConfigurationData(
    val tenant: TenantBean? = null,
)
