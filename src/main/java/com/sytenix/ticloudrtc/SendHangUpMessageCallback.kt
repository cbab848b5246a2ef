/*
 * Adapts an RTM ResultCallback to two lambdas, passing the success result or the error info
 * unchanged to the matching one.
 */
package com.sytenix.ticloudrtc

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class SendHangUpMessageCallback(
    private val onSuccessBlock: (Void?) -> Unit,
    private val onFailure: (ErrorInfo?) -> Unit
) : ResultCallback<Void?> {
    override fun onFailure(errInfo: ErrorInfo?) {
        onFailure.invoke(errInfo)
    }

    override fun onSuccess(result: Void?) {
        onSuccessBlock.invoke(result)
    }
}
