/*
 * Fetches one partner's follow-up records page by page with a GET request. The response is parsed
 * into a generic FollowRecordParentData of FollowRecordPaddingData and reported through a
 * NoOpCallback.
 */
package app.oa.api

import com.google.gson.reflect.TypeToken
import app.common.AppConfig
import app.net.callback.NoOpCallback
import com.ch999.soldalin.user.bean.FollowRecordPaddingData
import com.ch999.soldalin.user.bean.FollowRecordParentData
import http.HttpClient

class FollowRecordApi {

    fun getBaseUrl(): String {
        return AppConfig.moaUrl + "/small-oa/api/"
    }

    fun loadFollowRecordPage(partnerId: String, current:Int,callback: NoOpCallback<FollowRecordParentData<FollowRecordPaddingData>>) {
        // An anonymous TypeToken subclass keeps the generic argument available at runtime, which a
        // plain class literal would lose.
        val type = object : TypeToken<FollowRecordParentData<FollowRecordPaddingData>>() {}.type
        HttpClient.getByType<FollowRecordParentData<FollowRecordPaddingData>>(
            type!!,
            getBaseUrl()+"archives-follow/followRecordPage")
            .setParam("partnerId", partnerId)
            .setParam("current", current)
            .setParam("size", 20)
            .execute(callback)
    }

}
