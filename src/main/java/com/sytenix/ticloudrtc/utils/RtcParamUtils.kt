/*
 * Checks the four create-client options in a fixed order: the RTC endpoint, the enterprise id, the
 * user id and the access token. Each option is tested against its own regex. At the first option
 * that is null or fails its pattern, an error code from 10004 to 10007 goes through
 * convErrorCodeLog, and the callback gets that result's errorCode and errorMessage. The method
 * then returns false, and it returns true only when all four options pass.
 */
package com.sytenix.ticloudrtc.utils

import com.sytenix.ticloudrtc.CreateResultCallback
import com.sytenix.ticloudrtc.TiCloudRTC
import com.sytenix.ticloudrtc.bean.CreateClientOption
import com.sytenix.ticloudrtc.onFailedWithLog

/**
 * 检查创建客户端所传参数是否合法
 *
 * @param createClientOption 创建客户端参数
 * @return 参数是否合法
 */
internal fun TiCloudRTC.checkCreateParams(createClientOption: CreateClientOption, createClientResultCallback: CreateResultCallback): Boolean {
    val rtcEndpoint = createClientOption.rtcEndpoint
    if (rtcEndpoint == null || !rtcEndpoint.matches(regex = "^https://[a-zA-Z0-9\\.\\-_]+$".toRegex())) {
        convErrorCodeLog(10004) {
            createClientResultCallback.onFailedWithLog(it.errorCode, it.errorMessage)
        }
        // Returning here means the callback gets at most one failure per call, for the earliest
        // bad option.
        return false
    }
    val enterpriseId = createClientOption.enterpriseId
    // Exactly seven ASCII digits are accepted, so "1234567" passes and "123456" fails.
    if (enterpriseId == null || !enterpriseId.matches(regex = "^\\d{7}$".toRegex())) {
        convErrorCodeLog(10005) {
            createClientResultCallback.onFailedWithLog(it.errorCode, it.errorMessage)
        }
        return false
    }
    val userId = createClientOption.userId
    // Accepts 1 to 512 characters from letters, digits, '@', '-', '.' and ':'. An empty id fails.
    if (userId == null || !userId.matches(regex = "^[a-zA-Z0-9@\\-\\.:]{1,512}$".toRegex())) {
        convErrorCodeLog(10006) {
            createClientResultCallback.onFailedWithLog(it.errorCode, it.errorMessage)
        }
        return false
    }
    val accessToken = createClientOption.accessToken
    // Needs at least one character from letters, digits, '%', '/', '=' and '+'. Any other
    // character, including a space, fails.
    if (accessToken == null || !accessToken.matches(regex = "^[a-zA-Z0-9%/=+]+$".toRegex())) {
        convErrorCodeLog(10007) {
            createClientResultCallback.onFailedWithLog(it.errorCode, it.errorMessage)
        }
        return false
    }
    return true
}
