/*
 * Derives coarse categories from a message's Text content: a numeric chat type from the sender id,
 * target id and target type, the extras type string, and a type-checked extras bean; a null
 * message or non-Text content falls back to a default.
 */
package app.chat.common

import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text

object MessageTypes {

    /**
     * 获取消息类型
     */
    fun getMessageType(msg: IMessage?): Int {
        if (msg == null) return 1

        val content = msg.content
        if (content !is Text) return 1

        // Order matters: every "n_staff" id also starts with "n_", so staff-to-staff must be
        // tested first or it would yield 2; e.g. "n_staff1" to "n_u9" gives 2, and an empty
        // target_id matches neither prefix.
        val type = when {
            // 双方都是员工
            content.from_id.startsWith("n_staff") && content.target_id.startsWith("n_staff") -> 1
            // 员工与用户之间
            content.from_id.startsWith("n_staff") && content.target_id.startsWith("n_")
                    || content.from_id.startsWith("n_") && content.target_id.startsWith("n_staff") -> 2
            // 多人聊天
            ConversationTypes.isMultiGroupTarget(content.target_type) -> 4
            // 员工发出、没有目标 id 的单聊消息
            content.from_id.startsWith("n_staff") && content.target_id.isEmpty() && ConversationTypes.isSingleTarget(
                content.target_type
            ) -> 1

            else -> {
                3
            }
        }
        return type
    }

    /**
     * 获取消息体中 extras 的类型字段
     *
     * @param msg 消息体
     * @return extras 类型字段。如果为啥都没有，则返回unknown
     */
    fun getExtrasType(msg: IMessage?): String {
        if (msg == null) return "unknown"

        val content = msg.content
        if (content !is Text) return "unknown";

        return content.msg_body?.extras?.type ?: "unknown"
    }

    /**
     * 获取消息体中的 extras
     *
     * @param msg   消息体
     * @param clazz 泛型类型，继承 Text.MsgBodyBean.ExtrasBean
     * @return 正确的 extras class 实例，或 null
     */
    fun <T> getExtras(
        msg: IMessage?,
        clazz: Class<T>
    ): T? where T : Text.MsgBodyBean.ExtrasBean {
        if (msg == null) return null

        val content = msg.content
        if (content !is Text) return null

        val extras = content.msg_body?.extras ?: return null

        // isInstance guards the cast, so a mismatched class gives null instead of throwing.
        return if (clazz.isInstance(extras)) {
            clazz.cast(extras)
        } else {
            null
        }
    }
}
