/*
 * Fetches the tenant theme configuration from the moaUrl endpoint through HttpClient and suspends
 * until a Result of TenantConfigurationData arrives.
 */
package app.repository

import app.common.AppConfig
import app.util4.ServerConfig
import com.ch999.soldalin.bean.TenantConfigurationData
import http.HttpClient

class TenantConfigRepository : ServerConfig() {
    suspend fun queryTenantConfigurationInfo(): Result<TenantConfigurationData> {
        return HttpClient.getAs(
            TenantConfigurationData::class.java,
            AppConfig.moaUrl + "/small-oa/api/theme/detail/json/v1"
        ).awaitResult()
    }
}
