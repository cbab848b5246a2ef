/*
 * Order-like message extra with route, poster, link and order fields, drawn without the common
 * message background.
 */
package com.torvinor.bauhinia.db.message

class EBLogistics(
    val logisticsId: String?,
    val transferId: String?,
    val ppid: String?,
    val sendArea: String?,
    val recieveArea: String?,
    val poster: String?,
    val link: String?,
    val orderTitle: String?,
    val orderName: String?,
    val orderType: String?
) : EBCommonExtra(EXTRA_TYPE) {

    /**
     * Shows the order name in brackets, e.g. "[Order A]", and falls back to a fixed label when the
     * name is null or empty.
     */
    override val previewContent: String
        get() = if (orderName.isNullOrEmpty()){
            "[物流单]"
        } else{
            "[${orderName}]"
        }

    override val isUseCommonMessageBackground: Boolean
        get() = false

    companion object {
        const val EXTRA_TYPE = "logistics"
        /**
         * This order type value has the same text as EXTRA_TYPE.
         */
        const val ORDER_TYPE_LOGISTICS = "logistics"
        const val ORDER_TYPE_TRANSFER = "diaobo"
    }
}
