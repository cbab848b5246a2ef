/*
 * Adapts the RTM cancel-invitation result to two lambdas supplied by the caller, passing success
 * and failure through unchanged.
 */
package com.sytenix.ticloudrtc

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

internal class CancelLocalInvitationCallback(
    private val onSuccessBlock: (Void?) -> Unit,
    private val onFailureBlock: (ErrorInfo?) -> Unit
) : ResultCallback<Void> {
    override fun onSuccess(msg: Void?) {
        onSuccessBlock(msg)
    }

    override fun onFailure(errInfo: ErrorInfo?) {
        onFailureBlock(errInfo)
    }
}
