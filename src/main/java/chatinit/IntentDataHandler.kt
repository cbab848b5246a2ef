package chatinit

import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.common.model.data.IMIntentData

/**
 * The chat screen's start-up: [startInit] reads the intent, loads the users and the conversation,
 * sets up the list, loads the messages and finally handles what the intent asked to send.
 */
interface IntentDataHandler {
    fun startInit()

    fun readIntentExtras(): IMIntentData?

    suspend fun loadSelfUserInfo()

    suspend fun loadTargetUserInfo(): Result<IMUserInfo>

    fun onGetTargetUserInfo(userInfo: IMUserInfo)

    suspend fun initConversation()

    suspend fun setupChatView()

    suspend fun loadMessageDataWithLoading(intentData: IMIntentData?)

    fun finishInit()

    fun handleIntentData(intentData: IMIntentData)

    fun reloadMessageData()
}
