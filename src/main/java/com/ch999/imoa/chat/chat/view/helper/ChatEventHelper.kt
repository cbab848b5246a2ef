/*
 * Routes bus events by their integer code to the chat page. These cover ACK or failure of a peer
 * message, sending a business card, appending a message, closing the page, refreshing read or send
 * states, and the result of a forward. Each branch casts the payload to the type it expects. A
 * message of the wrong type makes the branch return, and codes not listed are ignored. Both
 * refresh branches change entries of messageList in place before notifyAdapter redraws them.
 */
package com.ch999.imoa.chat.chat.view.helper

import app.bus.Message2
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.im.IMMessage
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.soldalin.base.bean.ContactsUserChooseData
import chat.ui.ChatComponents
import app.res3.ToastHelper

class ChatEventHelper(
    helpers: ChatComponents,
    paramProvider: ChatParamProvider
) : ChatBaseParamHelperWithHelpers(helpers, paramProvider) {


    fun onPostEvent(postEventModel: Message2) {

        when(postEventModel.code){
            20001-> {
                val message = postEventModel.payload as? IMMessage ?: return
                activity.onPeerMessageACK(message)
            }
            10027->{
                // A payload of another type is passed on as null rather than stopping here.
                messageSendHelper.sendBusinessCardMsg(postEventModel.payload as? ContactsUserChooseData)
            }
            20002->{
                val message = postEventModel.payload as? IMMessage ?: return
                activity.onPeerMessageFailure(message)
            }
            20003->{
                val message = postEventModel.payload as? IMessage ?: return
                // The input is cleared before the message is added to the list.
                clearInput()
                addMsgToList(message)
            }
            20000->{
                activity.finish()
            }
            20008->{
                //更新已读未读
                val model = messageDB
                // With no messageDB the states stay as they are, but the adapter is still
                // notified.
                if (model != null) {
                    for (msg in messageList) {
                        msg.readStats = model.getUnReadStatus(msg)
                    }
                }
                notifyAdapter()
            }
            20009->{
                //更新发送状态
                val model = messageDB
                if (model != null) {
                    for (imsg in messageList) {
                        // Only messages whose msgStats is 0 are queried again, so a status that is
                        // already set is kept.
                        if (imsg.msgStats == 0) {
                            imsg.msgStats = model.getMsgStatus(imsg)
                        }
                    }
                }
                notifyAdapter()
            }
            20010->{
                ToastHelper.show(postEventModel.tag)
                // The toast shows in every case, and a true payload also resets the title state
                // and reloads the messages.
                if(postEventModel.payload as Boolean){
                    uiHelper.setTitleState(false)
                    // A forward may have gone to this conversation too.
                    refreshMessages()
                }
            }
        }
    }
}
