package com.soldalin.menu.activity.lannotec

import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
import storage.SpHelper

// Reads the cached area as JSON; null when nothing is stored or it cannot be parsed.
internal class LannoTecDeviceDetailAreaLoader : () -> AreaBean.AreaData? {
    override fun invoke(): AreaBean.AreaData? {
        val cache = SpHelper.getString("sp_key_area", null)
        return try {
            // A null cache makes Gson return null. Malformed JSON throws and is caught below.
            Gson().fromJson(cache, AreaBean.AreaData::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
