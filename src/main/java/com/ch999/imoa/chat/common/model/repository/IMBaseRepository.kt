/*
 * Supplies the IM service base URL, built from AppConfig.moaUrl, that repository endpoint paths
 * are appended to.
 */
package com.ch999.imoa.chat.common.model.repository

import app.common.AppConfig

interface IMBaseRepository {
    fun getImApi() = "${AppConfig.moaUrl}/neo-imservice/api"
}
