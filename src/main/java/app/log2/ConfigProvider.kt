/*
 * Exposes the current LogConfig, replaces it, and creates builders for new ones.
 */
package app.log2

import android.content.Context
import app.logconfig.LogConfig

interface ConfigProvider {
    fun applyConfig(config: LogConfig)
    val config: LogConfig
    fun newConfigBuilder(context: Context): LogConfig.Builder
}
