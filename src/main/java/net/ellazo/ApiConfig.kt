package net.ellazo

import app.common.AppConfig

/**
 * API base URL configuration, including the mock server.
 */
open class ApiConfig {

    val mockUrl: String
        /**
         * Mock server base URL
         */
        get() {
            // Getters are evaluated on each access.
            return "https://mock-api.example"
        }

    val mockApiBaseUrl: String
        /**
         * Mock server API base URL
         */
        get() = mockUrl + "/small-oa/app/api"

    val apiBaseUrl: String
        get() = AppConfig.moaUrl + "/small-oa/app/api"

    val host: String
        /**
         * Host address
         */
        get() = AppConfig.moaUrl
}
