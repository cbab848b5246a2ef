/*
 * Message extra for an order ready to send; init sets its type tag.
 */
package com.torvinor.bauhinia.db.message

class EBOrderReadySend(
    val id: String?,
    val image: String?,
    val name: String?,
    val orderTypeCode: String?,
    val orderTypeName: String?,
    val price: String?,
    val link: String?
) : Text.MsgBodyBean.ExtrasBean(){
    init {
        type = "orderReadySend"
    }
    /**
     * Mutable flag outside the constructor that starts false.
     */
    var removeOnClickAction: Boolean = false

}
