/*
 * Fills a share-card row with an order suggestion and a send button, leaving image loading and the
 * send action to the implementer. bindOrderReadySendMessage parses a text message's extras and
 * binds only when they are an EBOrderReadySend.
 */
package com.torvinor.bauhinia.controller

import android.widget.ImageView
import app.chat.holder.ShareCardHolder
import app.layout.ImageDetailsBinding
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBOrderReadySend
import com.torvinor.bauhinia.db.message.Text

/**
 * @Description: 发送订单
 *
 */
interface ImOrderReadySendMessageBinder {

    fun bindOrderReadySend(
        item: EBOrderReadySend,
        binding: ImageDetailsBinding,
    ) {
        // 图片加载需要外部注入
        loadImage(binding.coverImage, item.image)

        // A null id or order type name renders as an empty suffix rather than the text null.
        binding.statusText.text = "您可能想咨询该订单，单号：${item.id?: ""}"
        binding.subtitleText.text = item.name
        binding.footerText.text = "订单类型：${item.orderTypeName?: ""}"
        binding.dateText.text = item.price

        binding.titleText.text = "发送订单"
        binding.titleText.setOnClickListener {
            onClickOrderReadySend(item)
        }
    }

    /**
     * 图片加载方法，由外部实现
     */
    fun loadImage(view: ImageView, url: String?)


    fun onClickOrderReadySend(item: EBOrderReadySend)


    fun bindOrderReadySendMessage(
        msg: IMessage, holder: ShareCardHolder
    ) {
        // Messages that are not text with extras, or whose extras are another type, leave the
        // holder untouched.
        if (Text.checkIsTextAndExtraNotNull(msg)) {
            val extrasBean = Text.parserExtras(msg)
            if (extrasBean is EBOrderReadySend) {
                bindOrderReadySend(extrasBean, holder.binding)
            }
        }
    }
}
