/*
 * Stand-in for the call-centre RTC SDK's config defaults and config contract (no file here):
 * the empty settings TiCloudRTC starts with, and what BaseConfig implements.
 */
package com.sytenix.ticloudrtc.bean

import android.content.Context

interface IConfig {
    fun save(context: Context)
    fun clearOnLocalStore(context: Context)
    fun clearOnRuntime()
    fun clear(context: Context)
    fun load(context: Context)
    fun loadWithoutConfig(context: Context): IConfig?
}

fun getDefaultEnvironmentConfig() = EnvironmentConfig()

fun getDefaultRtcSdkEngineConfig() = RtcSdkEngineConfig(enterpriseId = "", accessToken = "")

fun getDefaultRtcSdkBusinessConfig() = RtcSdkBusinessConfig(tel = "", clid = "", type = 0)
