/*
 * Holds a product about to be sent as a message extra: the constructor copies each argument into a
 * mutable property and sets the inherited type to "productReadySend".
 */
package com.torvinor.bauhinia.db.message

/**
 * 准备发送的商品
 */
class EBProductReadySend(imagePath: String, name: String, price: String, ppid: String, productType: String, link: String) :
    Text.MsgBodyBean.ExtrasBean() {
    var imagePath: String
    var name: String
    var price: String
    var ppid: String
    var productType: String
    var link: String

    init {
        type = "productReadySend"
        this.imagePath = imagePath
        this.name = name
        this.price = price
        this.ppid = ppid
        this.productType = productType
        this.link = link
    }
}
