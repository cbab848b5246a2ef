/*
 * Carries a customer-service bot reply as a message extra typed "rebot". The primary constructor
 * sets reply id, content and reply type. The two secondary constructors chain to it, then fill
 * either the product fields or an order id and assistant action, the latter always with reply type
 * 1. The interface's scene, type and data-id properties read and write the snake_case private
 * fields.
 */
package com.torvinor.bauhinia.db.message

/**
 * 智能客服业务数据
 */
class EBRebot(replyId: String?, content: String?, replyType: Int) :
        Text.MsgBodyBean.ExtrasBean(), EBRebotTransmissibleData {

    private var data_id: String? = null
    override var layer: String? = null
    private var message_scene: String? = null
    private var message_type: String? = null
    var resolved_id: Int = 0

    // 接口属性委托给按服务端字段名命名的属性
    override var messageScene: String? by ::message_scene
    override var messageType: String? by ::message_type
    override var dataId: String? by ::data_id

    var replyId: String? = null
    var content: String? = null
    var replyType: Int = 0
    var productOrderType: String? = null
    var cityId: Int = 0
    var ppid: String? = null
    var orderId: String? = null
    var assistantAction: String? = null

    init {
        this.type = "rebot"
        this.replyId = replyId
        this.content = content
        this.replyType = replyType
    }

    constructor(
            replyId: String?,
            content: String?,
            replyType: Int,
            productOrderType: String?,
            layer: String?,
            cityId: Int,
            ppid: String?
    ) : this(replyId, content, replyType) {
        // These run after the primary constructor's init block, so they replace the null and 0
        // defaults.
        this.productOrderType = productOrderType
        this.layer = layer
        this.cityId = cityId
        this.ppid = ppid
    }

    constructor(replyId: String?, content: String?, orderId: String?, assistantAction: String?) :
            this(replyId, content, 1) {
        this.orderId = orderId
        this.assistantAction = assistantAction
    }
}
