package net.ellazo

import app.common.AppConfig

/**
 * Base URL Provider Interface
 * Provides base URL configuration for building API interfaces
 */
interface BaseUrlProvider {
    /**
     * Get Base URL
     * @return Base URL string, e.g.: https://example.com
     */
    fun getBaseUrl(): String

    /**
     * Get OA Base URL
     * @return OA Base URL
     */
    fun getOaBaseUrl(): String {
        return getBaseUrl() + "/small-oa"
    }

    /**
     * Get base Host address
     * @return Host address
     */
    fun getHost(): String {
        // Does not depend on getBaseUrl.
        return AppConfig.moaUrl
    }

}
