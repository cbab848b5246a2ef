/*
 * Gives every implementing repository a default IM API base URL built from AppConfig.moaUrl.
 */
package com.ch999.soldalin.chat.common.model.repository

import app.common.AppConfig

interface IMBaseRepository {
    fun getImApi(): String {
        return AppConfig.moaUrl + "/neo-imservice/api"
    }
}
