/*
 * Product message extra that stores the numeric ppid as its decimal string.
 */
package com.torvinor.bauhinia.db.message

class EBProduct : Text.MsgBodyBean.ExtrasBean {
    var ppid: String
    var productType: String

    constructor(ppid: Long, productType: String) {
        type = "product"
        // Concatenating with an empty string turns the Long into its decimal text, e.g. 42 becomes
        // "42".
        this.ppid = "" + ppid
        this.productType = productType
    }
}
