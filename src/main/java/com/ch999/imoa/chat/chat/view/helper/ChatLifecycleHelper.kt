/*
 * Handles leaving and pausing the chat screen. onCreate registers a back callback bound to the
 * owner's lifecycle, so handleBackPress replaces the default back handling. In select mode, back
 * only resets the title state; otherwise the activity finishes. onPause posts a read notice on the
 * bus and then hides the keyboard panel, stops media and hides the picture hint.
 */
package com.ch999.imoa.chat.chat.view.helper

import androidx.activity.addCallback
import androidx.lifecycle.LifecycleOwner
import com.ch999.imoa.chat.chat.ChatParamProvider
import app.bus.MainThreadBus
import app.bus.Message2
import chat.ui.ChatComponents

class ChatLifecycleHelper(
    helpers: ChatComponents,
    paramProvider: ChatParamProvider,
) : ChatBaseParamHelperWithHelpers(helpers, paramProvider) {

    fun finishActivity(){
        activity.finish()
    }

    fun handleBackPress(){
        chatAdapter?.let {
            if (it.isSelectMode) {
                uiHelper.setTitleState(false)
            } else {
                finishActivity()
            }
        } ?: finishActivity()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        activity.onBackPressedDispatcher.addCallback(owner){
            handleBackPress()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The list is told the conversation was read, once there is one.
        if (conversation != null) {
            val m = Message2()
            m.setCode(20006)
            // The payload is the conversation's cid.
            m.setPayload(conversation?.cid)
            MainThreadBus.getInstance().dispatch(m)
        }
        keyboardHelper?.hidePanel()
        chatAdapter?.itemController?.stopMediaPlayer()
        chatViewHelper?.hidePicHintView()
    }
}
