package app.chat

import com.torvinor.bauhinia.db.IMessage

/**
 * Opens chat-related screens from message actions.
 */
interface ChatNavigator {
    fun openChatRecord(message: IMessage?)
    fun openMemberDetail(staffTel: String?)
    fun showImageGallery(imageList: ArrayList<String>?, index: Int)
    fun openFile(value: IMessage?)

    /** Calls the number at once (the contact card's "call now"). */
    fun callNow(tel: String?)
}
