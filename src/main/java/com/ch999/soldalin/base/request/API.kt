package com.ch999.soldalin.base.request

import app.common.AppConfig

/**
 * Base addresses of the back end, read from the app's own setting (AppConfig) on each use, so a
 * tenant switched at login applies to the next request.
 */
object API {
    /** The tenant's OA REST API (moa sub-domain). */
    @JvmStatic
    val MOA_URL: String get() = AppConfig.moaUrl

    /** The host whose cookies the web views and the header interceptor share. */
    @JvmStatic
    val HOST_URL: String get() = AppConfig.moaUrl

    /** The SaaS sign-in service. */
    @JvmStatic
    val COMMON_URL: String get() = AppConfig.baseUrl

    /** The SaaS sign-in service of the test environment. */
    @JvmStatic
    val TEST_COMMON_URL: String get() = AppConfig.testBaseUrl
}
