/*
 * Reads and writes chat-screen arguments in a Bundle, storing every value, numbers included, as a
 * String and converting back with the getInt and getLong helpers. Every getter accepts a null
 * Bundle and falls back to an empty string, or to whatever getInt or getLong give for null.
 * getIntentData gathers the order keys and the sales-assistant keys into one DefaultIMIntentData.
 * A put and a get for the same field must use the same key, and both rely on the String form.
 */
package app.chat

import android.os.Bundle
import com.ch999.imoa.chat.common.model.data.DefaultIMIntentData
import com.ch999.imoa.chat.common.model.data.IMIntentData
import com.ch999.imoa.chat.common.model.data.SalesAssistantIntentData
import im.bridge.ImFacade
import app.util5.getInt
import app.util5.getLong

object IMBundleHelper {

    fun Bundle?.getConversationType(): Int {
        return this?.getString("conversationType").getInt()
    }

    fun Bundle?.getGroupId(): Long {
        return this?.getString("groupId").getLong()
    }

    fun Bundle?.getGroupName(): String {
        return this?.getString("groupName") ?: ""
    }

    fun Bundle?.getIntentData(): IMIntentData {
        // A null Bundle yields a default DefaultIMIntentData instead of one built from empty
        // fields.
        this ?: return DefaultIMIntentData()

        val orderId = this.getString("requestOrderId")
        val orderType = this.getString("requestOrderType")
        val assistantType = this.getString("assistantType").getInt()
        val saleOrderId = this.getString("assistantSaleOrderId") ?: ""
        val saleOrderType = this.getString("assistantSaleOrderType") ?: ""
        // toBoolean is true only for the text "true" in any case, so a missing key or any other
        // text gives false.
        val isConfirmed = this.getString("assistantSaleOrderIsConfirmed").toBoolean()
        val repairType = this.getString("assistantRepairType") ?: ""
        return DefaultIMIntentData(
            orderId,
            orderType,
            SalesAssistantIntentData(
                assistantType, saleOrderId, saleOrderType, isConfirmed, repairType
            )
        )
    }

    fun Bundle?.getMessageLocalId(): Long {
        return this?.getString("messageLocalId").getLong()
    }

    fun Bundle?.getNeedSendMsg(): String {
        return this?.getString("needSendMsg") ?: ""
    }

    fun Bundle?.getPeerUserName(): String {
        return this?.getString("peer_user_name") ?: ""
    }

    fun Bundle?.getPeerUid(): Long {
        return this?.getString("peer_uid").getLong()
    }

    fun Bundle?.putConversationType(value: Int?) {
        // A null value writes a null string under the key, replacing any earlier value instead of
        // leaving it.
        this?.putString("conversationType", value?.toString())
    }

    fun Bundle?.putGroupId(value: Long?) {
        this?.putString("groupId", value?.toString())
    }

    fun Bundle?.putGroupName(value: String?) {
        this?.putString("groupName", value)
    }

    fun Bundle?.putMessageLocalId(value: Long?) {
        // Unlike putGroupId, a null value here leaves any existing entry untouched.
        if (value != null && this != null) {
            val localIdStr = value.toString()
            this.putString("messageLocalId", localIdStr)
        }
    }

    fun Bundle?.putPeerUserName(userName: String?, conversationType: Int?) {
        // Empty names are skipped. Others are stored after ImFacade.ensureTargetNamePrefix has
        // processed them with the conversation type.
        if (!userName.isNullOrEmpty() && this != null) {
            this.putString("peer_user_name", ImFacade.ensureTargetNamePrefix(userName, conversationType))
        }
    }

    fun Bundle?.putPeerUid(value: Long?) {
        this?.putString("peer_uid", value?.toString())
    }

}
