/*
 * Models a text message and its body for Gson, plus static helpers that read that body back out of
 * an IMessage. The body carries an extras object whose concrete subtype is chosen in
 * parseMsgBodyBean from the extras "type" string. Types with no branch there go to
 * ExtraRendererRegistry, and a failed parse becomes a plain ExtrasBean. Readers get that subtype
 * back with tryParseExtras, or call checkIsTextAndExtraNotNull first and then parserExtras, which
 * assumes both body and extras exist. newText saves a Gson JSON snapshot in raw, so fields changed
 * after that call are not reflected there.
 */
package com.torvinor.bauhinia.db.message

import android.util.Log
import chat.extra.ExtraRendererRegistry
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.tools.IMStringUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import im.bridge.ImFacade
import java.util.UUID
import com.google.gson.annotations.SerializedName

class Text : MessageContent {
        /**
         * Sender and target ids default to empty strings rather than null, so code that reads them
         * never gets null from a Text built by the no-argument or body-only constructor.
         */
        var from_id: String = ""
        var target_id: String = ""
        var from_type: String? = null
        var target_type: String? = null
        /**
         * The user ids are held as strings even though the full constructor takes them as Long
         * values.
         */
        var from_uid: String? = null
        var target_uid: String? = null
        var version: Int = 0
        var xtenant: Long = 0
        @JvmField var msg_body: MsgBodyBean? = null
        var msg_type: String? = null
        var at: List<Long>? = null
        @JvmField var text: String = ""
        /**
         * Gson reads and writes this list under the JSON key at_name, not atNames.
         */
        @SerializedName("at_name") var atNames: List<String>? = null

        /**
         * Every Text reports MESSAGE_TEXT, whatever its extras type is.
         */
        override fun getType(): MessageType {
                return MessageType.MESSAGE_TEXT
        }


        /**
         * Only the body is set; ids stay empty, version and xtenant stay 0, and the type and uid
         * fields stay null.
         */
        constructor(msg_body: MsgBodyBean?) {
                this.msg_body = msg_body
        }

        /**
         * Fills every header field from its arguments. The uids are converted from Long to their
         * decimal string form.
         */
        constructor(
            version: Int,
            xtenant: Long,
            targetType: String?,
            targetId: String,
            targetUid: Long,
            fromType: String?,
            fromId: String,
            fromUid: Long,
            msgType: String?,
            msgBodyBean: MsgBodyBean?,
            uuid: String?
        ) {
                // a missing uuid gets a random one
                this.msg_uuid = if (IMStringUtil.isNullOrEmpty(uuid)) UUID.randomUUID().toString() else uuid
                this.xtenant = xtenant
                this.version = version
                this.target_type = targetType
                this.target_id = targetId
                // For example, a targetUid of 42L is stored as "42". Appending the empty string
                // does not change the result.
                this.target_uid = targetUid.toString() + ""
                this.from_type = fromType
                this.from_id = fromId
                this.from_uid = fromUid.toString() + ""
                this.msg_type = msgType
                this.msg_body = msgBodyBean
        }

        /**
         * Creates a Text with every declared field at its default: empty ids, null body, zero
         * version and xtenant.
         */
        constructor()


        /**
         * Message body. parseMsgBodyBean fills only extras; text stays null there.
         */
        class MsgBodyBean {
                    @JvmField var text: String? = null
                    @JvmField var extras: ExtrasBean? = null

                    // Base type for the per-kind extras. It is open so that parseMsgBodyBean can
                    // assign any subtype to MsgBodyBean.extras. The type string decides which
                    // subtype is built.
                    open class ExtrasBean {
                                @JvmField
                                var type: String? = null

                                /**
                                 * Gson reads and writes fields directly by reflection, so private
                                 * fields like this one still go into and out of JSON under their
                                 * snake_case names.
                                 */
                                private var internal_dialogue_type: String? = null

                                var version: Int = 0

                                private var ios_push_tips: String? = null

                                private var assistant_type: Int = 0

                                var platform: String? = null

                                var atUserId: List<String>? = null

                                fun getInternalDialogueType(): String? {
                                        return internal_dialogue_type
                                }

                                /**
                                 * The setter accepts only a non-null string, but the field can
                                 * still become null through JSON or the initial value.
                                 */
                                fun setInternalDialogueType(internalDialogueType: String) {
                                        internal_dialogue_type = internalDialogueType
                                }

                                fun getIosPushTips(): String? {
                                        return ios_push_tips
                                }

                                fun setIosPushTips(ios_push_tips: String?) {
                                        this.ios_push_tips = ios_push_tips
                                }

                                fun getAssistantType(): Int {
                                        return assistant_type
                                }

                                fun setAssistantType(assistant_type: Int) {
                                        this.assistant_type = assistant_type
                                }

                                companion object {
                                        /**
                                         * Writes all five values into the given bean and returns
                                         * that same instance, so calls can be chained. Because it
                                         * is in the companion of ExtrasBean, it can set the
                                         * private fields directly.
                                         */
                                        @JvmStatic
                                        fun appendExtrasBean(
                                            eb: ExtrasBean,
                                            version: Int,
                                            platform: String?,
                                            iosPushTips: String?,
                                            assistantType: Int,
                                            internalDialogueType: String
                                        ): ExtrasBean {
                                                eb.version = version
                                                eb.platform = platform
                                                eb.ios_push_tips = iosPushTips
                                                eb.assistant_type = assistantType
                                                eb.internal_dialogue_type = internalDialogueType
                                                return eb
                                        }
                                }
                    }
        }

        companion object {
                /**
                 * These strings are the extras type values. parseMsgBodyBean compares against them
                 * to pick a subtype. waiting, aidesList, selfServiceList and unknown have no
                 * branch of their own, so they go to the registry.
                 */
                const val MSG_TYPE_TEXT: String = "text"
                const val MSG_TYPE_IMAGE: String = "image"
                const val MSG_TYPE_VOICE: String = "voice"
                const val MSG_TYPE_ORDER: String = "order"
                const val MSG_TYPE_BUSINESS_CARD: String = "businessCard"
                const val MSG_TYPE_OFFLINE: String = "offline"
                const val MSG_TYPE_PRODUCT_READY_SEND: String = "productReadySend"
                const val MSG_TYPE_NOTICE: String = "notice"
                const val MSG_TYPE_FAST_MENU: String = "fastMenu"
                const val MSG_TYPE_BOT_MENU: String = "botMenu"
                const val MSG_TYPE_STORAGE: String = "storage"
                const val MSG_TYPE_AUDIO_CHAT: String = "audioChat"
                const val MSG_TYPE_VIDEO_CHAT: String = "videoChat"
                const val MSG_TYPE_CHAT_RECORD: String = "chatRecord"
                const val MSG_TYPE_FILE: String = "file"
                const val MSG_TYPE_VIDEO: String = "video"
                const val MSG_TYPE_ARTICLE: String = "article"
                const val MSG_TYPE_REBOT: String = "rebot"
                const val MSG_TYPE_BOT: String = "bot"
                const val MSG_TYPE_ORDER_READY_SEND: String = "orderReadySend"
                const val MSG_TYPE_PRODUCT: String = "product"
                const val MSG_TYPE_WAITING: String = "waiting"
                const val MSG_TYPE_COMPLAINTS: String = "complaints"
                const val MSG_TYPE_AIDES_LIST: String = "aidesList"
                const val MSG_TYPE_SELF_SERVICE_LIST: String = "selfServiceList"
                const val MSG_TYPE_APPRAISE: String = "evaluateNews" //通知抓出评价
                const val MSG_TYPE_EVALUATE: String = "evaluate"      //评价展示
                const val MSG_TYPE_PERFECT_ORDER: String = "perfectOrder"      //完善订单
                const val MSG_TYPE_EXPENSE_BILLS: String = "caiwuApply"
                const val MSG_TYPE_UNKNOWN: String = "unknown"


                /**
                 * Because T is reified, callers can write tryParseExtras<EBText>(msg). It forwards
                 * T's Class to the overload below.
                 */
                inline fun <reified T : Text.MsgBodyBean.ExtrasBean> tryParseExtras(msg: IMessage?): T? {
                return tryParseExtras(msg, T::class.java)
        }

                /**
                 * Returns null at each step that fails: a null message, content that is not a
                 * Text, a null body or null extras, or extras of some other class.
                 */
                fun <T : Text.MsgBodyBean.ExtrasBean> tryParseExtras(msg: IMessage?, clazz: Class<T>): T? {
                if (msg == null) {
                        return null
                }
                val content = msg.content as? Text ?: return null
                val extras = content.msg_body?.extras ?: return null
                // isInstance also accepts subclasses of clazz. For example, EBImage extras asked
                // for as ExtrasBean are returned, but the same extras asked for as EBText give
                // null.
                return if (clazz.isInstance(extras)) {
                        clazz.cast(extras)
                        } else {
                                null
                        }
        }

    /**
     * Delegates to ImFacade.getMessageSummary for any IMessage, not only Text content.
     */
    @JvmStatic
    fun checkContentForMsgBody(msg: IMessage): String {
            return ImFacade.getMessageSummary(msg)
    }

                @JvmStatic
                fun checkIsTextAndExtraNotNull(msg: IMessage): Boolean {
                if (msg.content is Text) {
                    val text = msg.content as Text
                        // msg_body is a mutable property, so Kotlin cannot smart-cast it after the
                        // null check, and !! is used instead.
                        if (text.msg_body != null && text.msg_body!!.extras != null) {
                            return true
                    }
                    return false
                }
                return false
        }

                @JvmStatic
                fun getMsgType(msg: IMessage): String? {
                if (checkIsTextAndExtraNotNull(msg)) {
                    return parserExtras(msg).type
                } else {
                return MSG_TYPE_UNKNOWN
            }
                }

                @JvmStatic
                fun getMsgConversationType(msg: IMessage): Int {
            return ImFacade.getMessageType(msg)
        }

                @JvmStatic
                fun parserExtras(msg: IMessage): MsgBodyBean.ExtrasBean {
                val text = msg.content as Text
                return text.msg_body!!.extras!!
        }

                @JvmStatic
                fun newText(text: Text): Text {
                val content: MessageContent = text
                // Gson's toJson(Object) serializes by runtime class, so all Text fields are
                // written even though the declared type here is MessageContent.
                text.raw = Gson().toJson(content)
                return text
        }

                @JvmStatic
                fun parseMsgBodyBean(msgBodyJson: com.google.gson.JsonObject?): MsgBodyBean {
                val bean = MsgBodyBean()
                if (msgBodyJson != null && msgBodyJson.has("extras")) {
                val gson = GsonBuilder().create()
                // This cast happens outside the try below. If "extras" is not a JSON object, for
                // example an array or JSON null, the exception reaches the caller.
                val extrasObj =
                        msgBodyJson.get("extras") as com.google.gson.JsonObject
                // get returns null only when the key is absent, and then the type falls back to
                // "unknown". Note that a present JSON null yields JsonNull, and its asString
                // throws outside the try. For example, {"type":"image"} gives "image" and {} gives
                // "unknown".
                val type =
                if (extrasObj.get("type") !=
                        null
                )
                        extrasObj.get("type").asString
                else
                        MSG_TYPE_UNKNOWN
                // Each known type is parsed into its own class. Any other string, including
                // "unknown", goes to ExtraRendererRegistry.parseExtra with the same gson and type.
                // Any exception in these branches is caught below.
                val extrasBean = try {
                        when (type) {
                            MSG_TYPE_IMAGE -> gson.fromJson(
                                extrasObj,
                                EBImage::class.java
                            )
                                    MSG_TYPE_ORDER -> gson.fromJson(
                                        extrasObj,
                                        EBOrder::class.java
                                    )
                                    MSG_TYPE_TEXT -> gson.fromJson(
                                        extrasObj,
                                        EBText::class.java
                                    )
                                    MSG_TYPE_VOICE -> gson.fromJson(
                                        extrasObj,
                                        EBVoice::class.java
                                    )
                                    MSG_TYPE_BUSINESS_CARD -> gson.fromJson(
                                        extrasObj,
                                        EBBusinessCard::class.java
                                    )
                                    MSG_TYPE_FILE -> gson.fromJson(
                                        extrasObj,
                                        EBFile::class.java
                                    )
                                    MSG_TYPE_BOT -> gson.fromJson(
                                        extrasObj,
                                        EBBot::class.java
                                    )
                                    // botMenu has its own catch, so a bad payload becomes a plain
                                    // ExtrasBean here without reaching the logging catch below.
                                    MSG_TYPE_BOT_MENU -> try {
                                        gson.fromJson(
                                            extrasObj,
                                            EBBotMenu::class.java
                                        )
                                    } catch (e: Exception) {
                                        MsgBodyBean.ExtrasBean()
                                    }
                                    MSG_TYPE_NOTICE -> gson.fromJson(
                                        extrasObj,
                                        EBNotice::class.java
                                    )
                                    MSG_TYPE_ARTICLE -> gson.fromJson(
                                        extrasObj,
                                        EBArticle::class.java
                                    )
                                    MSG_TYPE_VIDEO -> gson.fromJson(
                                        extrasObj,
                                        EBVideo::class.java
                                    )
                                    MSG_TYPE_PRODUCT -> gson.fromJson(
                                        extrasObj,
                                        EBProduct::class.java
                                    )
                                    MSG_TYPE_OFFLINE -> gson.fromJson(
                                        extrasObj,
                                        EBOffline::class.java
                                    )
                                    MSG_TYPE_CHAT_RECORD -> gson.fromJson(
                                        extrasObj,
                                        EBChatRecord::class.java
                                    )
                                    MSG_TYPE_PRODUCT_READY_SEND -> gson.fromJson(
                                        extrasObj,
                                        EBProductReadySend::class.java
                                    )
                                    MSG_TYPE_ORDER_READY_SEND -> gson.fromJson(
                                        extrasObj,
                                        EBOrderReadySend::class.java
                                    )
                                    MSG_TYPE_STORAGE -> gson.fromJson(
                                        extrasObj,
                                        EBStorage::class.java
                                    )
                                    MSG_TYPE_VIDEO_CHAT -> gson.fromJson(
                                        extrasObj,
                                        EBVideoChat::class.java
                                    )
                                    MSG_TYPE_AUDIO_CHAT -> gson.fromJson(
                                        extrasObj,
                                        EBAudioChat::class.java
                                    )
                                    MSG_TYPE_APPRAISE -> gson.fromJson(
                                        extrasObj,
                                        EBAppraise::class.java
                                    )
                                    MSG_TYPE_EVALUATE -> gson.fromJson(
                                        extrasObj,
                                        EBEvaluate::class.java
                                    )
                                    MSG_TYPE_COMPLAINTS -> gson.fromJson(
                                        extrasObj,
                                        EBComplaints::class.java
                                    )
                                    MSG_TYPE_FAST_MENU -> gson.fromJson(
                                        extrasObj,
                                        EBFastMenu::class.java
                                    )
                                    MSG_TYPE_PERFECT_ORDER -> gson.fromJson(
                                        extrasObj,
                                        EBPerfectOrder::class.java
                                    )
                                    MSG_TYPE_REBOT -> gson.fromJson(
                                        extrasObj,
                                        EBRebot::class.java
                                    )
                                    MSG_TYPE_EXPENSE_BILLS -> gson.fromJson(
                                        extrasObj,
                                        EBExpenseBills::class.java
                                    )
                    else -> ExtraRendererRegistry.parseExtra(
                        gson,
                        extrasObj,
                        type
                    )
                }
            } catch (e: Exception) {
                        // localizedMessage can be null, so the exception's toString is logged
                        // instead at debug level under the IMKIT tag.
                        Log.d("IMKIT", e.localizedMessage ?: e.toString())
                    null
                }
                // A failed parse, or a null result from the registry, becomes a bare ExtrasBean.
                // Its type stays null because the JSON is not parsed again.
                bean.extras = extrasBean ?: MsgBodyBean.ExtrasBean()
            }
            return bean
        }

                /**
                 * An unchecked cast: content that is not a Text throws ClassCastException.
                 * parserContent does the same.
                 */
                @JvmStatic
                fun parseText(msg: IMessage): Text {
            return msg.content as Text
        }

                @JvmStatic
                fun parserContent(msg: IMessage): Text {
            return msg.content as Text
        }
    }
}
