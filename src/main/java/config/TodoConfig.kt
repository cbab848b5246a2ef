package config

/**
 * The to-do list's settings page. While no page is set, the settings screen opens the tenant's
 * default page under moaUrl.
 */
object TodoConfig {
    @JvmStatic
    var configUrl: String? = null
}
