/*
 * Open extra typed "storage"; title, mkcId and imei are read-only and stay empty.
 */
package com.torvinor.bauhinia.db.message

open class EBStorage : Text.MsgBodyBean.ExtrasBean() {

    val title: String = ""

    val mkcId: String = ""

    val imei: String = ""

    var area: String = ""

    var poster: String = ""

    var link: String = ""

    init {
        type = "storage"
    }
}
