/*
 * Requests the main-page menu list by POSTing to the menu/v1 path under API.MOA_URL, tags the
 * request with the caller's context and returns the result through the ResultCallback.
 */
package com.soldalin.menu.control

import android.content.Context
import com.ch999.soldalin.base.request.API
import com.ch999.soldalin.base.request.ResultCallback
import com.soldalin.menu.bean.MenuBean
import com.gardevex.baselib.http.OkHttpUtils

object MenuControl {

    private fun getbaseUrl(): String {
        return API.MOA_URL + "/small-oa/app/api/main-page/"
    }

    fun getMenuList(context: Context, resultCallback: ResultCallback<List<MenuBean>>) {
        OkHttpUtils().post().url(getbaseUrl() + "menu/v1").tag(context).build().execute(resultCallback)
    }
}
