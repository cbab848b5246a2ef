/*
 * Order message extra that always stores the order id as text, whichever constructor builds it.
 */
package com.torvinor.bauhinia.db.message

class EBOrder : Text.MsgBodyBean.ExtrasBean {
    var orderType: String? = null
    var orderId: String? = null
    var userId: String? = null

    /**
     * Converts the numeric id to its decimal string, e.g. 1024 becomes "1024", and leaves userId
     * null.
     */
    constructor(orderId:Long, orderType: String?){
        type = "order"
        this.orderId = orderId.toString()
        this.orderType = orderType
    }

    /**
     * userId is optional and defaults to null.
     */
    constructor(orderId: String?, orderType: String?, userId: String? = null){
        type = "order"
        this.orderId = orderId
        this.orderType = orderType
        this.userId = userId
    }
}
