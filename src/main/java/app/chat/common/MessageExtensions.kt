/*
 * Kotlin extensions on IMessage and RTMessage for read-state syncing, message-state checks over
 * the msgStats code, the extras prefix and one-line log descriptions built through ImFacade.
 */
package app.chat.common

import com.torvinor.bauhinia.db.IMessage
import com.torvinor.im.RTMessage
import com.ch999.im.model.data.IMMessageReadStateData
import im.bridge.ImFacade

/**
 * Copies both the read count and the all-read flag only when either differs, and returns true in
 * that case, so callers can skip a refresh when nothing changed.
 */
fun IMessage.updateReadState(stateData: IMMessageReadStateData): Boolean {
    return if (readCount != stateData.readCount || isRead != stateData.allRead) {
        readCount = stateData.readCount
        isRead = stateData.allRead
        true
    } else false
}

val IMessage.extraType: String get() = ImFacade.getExtrasPrefix(this)

/**
 * msgStats codes 1, 0 and 2 back these three checks; any other value matches none of them.
 */
val IMessage.stateIsDeleted: Boolean get() = msgStats == 1

val IMessage.stateIsNormal: Boolean get() =  msgStats == 0

val IMessage.stateIsRecalled: Boolean get() = msgStats == 2

/**
 * Maps readStats to a Boolean: only 1 reads as true, and the setter writes just 1 or 0.
 */
var IMessage.isRead: Boolean
    get() = readStats == 1
    set(value) {
        readStats = if (value) 1 else 0
    }


fun IMessage.describeMessage(): String = "$sender -> $receiver:【${ImFacade.getMessageSummary(this)}】"


fun RTMessage.describeRTMessage(): String = "$sender -> $receiver:【$content】"
