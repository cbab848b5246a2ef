/*
 * A BaseConfig stored under its simple class name whose load restores only deviceId; the NoSave
 * fields keep whatever the running instance holds.
 */
package com.sytenix.ticloudrtc.bean

class EnvironmentConfig : BaseConfig() {

    var deviceId: String = ""
    @NoSave
    var bundleId: String = ""
    @NoSave
    var osVersion: String = ""
    @NoSave
    var vendor: String = ""
    @NoSave
    var model: String = ""

    override fun getConfigKey(): String = CONFIG_KEY

    companion object {
        private val CONFIG_KEY = EnvironmentConfig::class.simpleName!!
    }
}
