package com.soldalin.inventory.funcmodule.deliveryinfo.model

/**
 * Null flags are treated as false by FenriNexInfoData's checks.
 */
data class FenriNexInfoSendData (
    val channelName: String?,
    val receiver: String?,
    val phone: String?,
    val address: String?,
    val printBarCodeFlag: Boolean?,
    val bindingBagFlag: Boolean?
)
