package com.ch999.soldalin.chat.common.model.repository

import e9.a_2

interface IMBaseRepository {
    /**
     * Built on every call, never cached; the returned path has no trailing slash.
     */
    fun getImApi(): String {
        return a_2.a.g() + "/neo-imservice/api"
    }
}
