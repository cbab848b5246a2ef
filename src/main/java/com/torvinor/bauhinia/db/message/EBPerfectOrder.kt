/*
 * Open message extra whose product list has a private setter and whose content and orderId start
 * as empty strings. Its init block sets the type tag.
 */
package com.torvinor.bauhinia.db.message

open class EBPerfectOrder() : Text.MsgBodyBean.ExtrasBean() {
    var products: List<IMPerfectOrderBean>? = null
        private set
    val content:String = ""
    val orderId:String = ""

    init {
        type = "perfectOrder"
    }

    /**
     * One product entry in the list, with profit holding text-and-price pairs. As a data class it
     * compares by value and supports copy.
     */
    data class IMPerfectOrderBean(
        val id: String,
        val title: String,
        val price: String,
        val stock: String,
        val grossProfit: String,
        val spot: String,
        val skillTip: String,
        val skill: String,
        val condition: String,
        val type: Int,
        val image: String,
        val profit: List<ProfitBean>,
        val serviceBindingPpid: String
    ) {
        data class ProfitBean(
            val text: String,
            val price: String
        )
    }
}
