/*
 * Keeps an ordered list of extra renderers keyed by extraType and routes holder creation, binding
 * and JSON parsing to the matching one. A renderer's index also defines its view types: two per
 * renderer starting at 0x3e8, with the low bit marking outgoing. So getViewTypeForExtra and the
 * createHolder methods must see the same list order. Registering a type again replaces that
 * renderer in place, which keeps its index.
 */
package chat.extra

import android.view.LayoutInflater
import android.view.ViewGroup

import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text
import com.google.gson.Gson
import com.google.gson.JsonObject

import app.chat.common.extraType
import app.chat.holder.BaseMessageHolder
import app.chat.renderer.MessageBinder

object ExtraRendererRegistry {
    val renderers = mutableListOf<ExtraRenderer<*>>()
    fun registerRenderer( registryItem : ExtraRenderer<*>) {
        val index = renderers.indexOfFirst { it.extraType == registryItem.extraType }
        if (index != -1) {
            renderers[index] = registryItem
            return
        }
        // 新类型追加到末尾；匹配时按注册顺序，最先匹配的生效
        renderers.add(registryItem)
    }
    /**
     * Messages whose extraType has no renderer are ignored. find returns the first match, and
     * registerRenderer keeps one renderer per type.
     */
    fun dispatchBind(holder: BaseMessageHolder, msg: IMessage, binder: MessageBinder? ) {
        when (val extraType = msg.extraType) {
            in renderers.map { it.extraType }.toList() -> {
                renderers.find { it.extraType == extraType }
                    ?.bindHolderWithCallback(holder, msg, binder)
                return
            }
        }
    }

    /**
     * 带完整 dependency 的绑定方法
     */
    fun dispatchBindWithDependency(
        holder: BaseMessageHolder, 
        msg: IMessage, 
        dependency: IMChatAdapterDependency?
    ) {
        // Same lookup as dispatchBind, but binds as chat content (isFromChat true) with the
        // caller's dependency and no MessageBinder.
        when (val extraType = msg.extraType) {
            in renderers.map { it.extraType }.toList() -> {
                renderers.find { it.extraType == extraType }
                    ?.bindHolder(holder, msg, true, dependency)
                return
            }
        }
    }

    fun createHolderForMessage( msg: IMessage?, parent: ViewGroup?): BaseMessageHolder? {
        if (msg == null) {
            return null
        }
        if (parent == null) {
            return null
        }
        when (val extraType = msg.extraType) {
            in renderers.map { it.extraType }.toList() -> {
                // Builds a forward-style holder and binds it at once as non-chat content without a
                // dependency; returns null when no renderer handles the type.
                return renderers.find { it.extraType == extraType }
                    ?.createForwardHolder(parent, LayoutInflater.from(parent.context))?.apply {
                        renderers.find { renderExtras -> renderExtras.extraType == extraType }
                            ?.bindHolder(this, msg, false, null)
                    }
            }
        }
        return null
    }
    fun createHolderByViewType( parent: ViewGroup, viewType: Int, inflater: LayoutInflater?): BaseMessageHolder? {
        // The outgoing bit is dropped here, so both view types of one renderer give the same
        // chat-record holder; an index past the list end yields null.
        val index = (viewType - 0x3e8) / 2
        return renderers.getOrNull(index)?.createChatRecordHolder(parent, inflater)
    }
    fun createHolderForViewType( parent: ViewGroup, viewType: Int, inflater: LayoutInflater): BaseMessageHolder? {
        val index = (viewType - 0x3e8) / 2
        // Example: viewType 0x3e8 + 3 gives index 1 with an odd remainder, so it gets renderer 1's
        // outgoing common holder.
        val isOutgoing = ((viewType - 0x3e8) and 1) == 1
        return renderers.getOrNull(index)?.createCommonHolder(parent, inflater, isOutgoing)
    }

    fun getViewTypeForExtra(extraType: String?, isOutgoing: Boolean): Int? {
        if (extraType == null) {
            return null
        }
        val index = renderers.indexOfFirst { it.extraType == extraType }
        if (index != -1) {
            // Example: the renderer at index 2, outgoing, gives 0x3e8 + 5; an unregistered type
            // gives null.
            return (0x3e8 + index * 2) + if (isOutgoing) 1 else 0
        }
        return null
    }

    /**
     * 根据类型解析额外数据
     *
     * @param gson Gson 解析器
     * @param jsonObject JSON 对象
     * @param type 类型
     * @return 对应类型的 ExtrasBean 对象，如果类型未知则返回 null
     */
    fun parseExtra(gson: Gson?, jsonObject: JsonObject?, type: String?): Text.MsgBodyBean.ExtrasBean? {
        if (gson == null) {
            return null
        }
        if (jsonObject == null) {
            return null
        }
        if (type == null) {
            return null
        }
        // An unknown type gives null; otherwise Gson builds an instance of that renderer's
        // extraClass from jsonObject.
        return renderers
            .find { it.extraType == type }
            ?.let { gson.fromJson(jsonObject, it.extraClass) }
    }
}
