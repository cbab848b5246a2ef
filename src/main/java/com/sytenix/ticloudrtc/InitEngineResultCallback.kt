/*
 * Implements CreateResultCallback with empty bodies, so both the creation failure and the creation
 * success are accepted and ignored.
 */
package com.sytenix.ticloudrtc

import java.util.HashMap

/**
 * 实例创建结果回调
 */
internal class InitEngineResultCallback : CreateResultCallback {

    override fun onFailed(errorCode: Int, errorMessage: String) {
        // 实例创建失败
    }

    override fun onSuccess(rtcClient: TiCloudRTC, fields: HashMap<String, String>) {
        // 实例创建成功
    }
}
