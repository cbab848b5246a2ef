/*
 * Builds the contact screen's multi-company flag from launch extras.
 */
package com.ch999.soldalin.contacts.common.model.data

import android.os.Bundle

/**
 * Description: 从启动参数中读取的联系人页面配置
 *
 */
interface ContactIntentData {
    val isSelectMultiCompany: Boolean

    companion object {
        fun from(extras: Bundle?): ContactIntentData? {
            extras ?: return null
            // Only the string "true", in any case, turns the flag on; a missing key or any other
            // value gives false.
            return DefaultContactIntentData(extras.getString("selectMultiCompany").toBoolean())
        }
    }
}
