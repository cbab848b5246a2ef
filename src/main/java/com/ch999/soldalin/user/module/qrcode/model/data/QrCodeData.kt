/*
 * Holds the QR code response; codeList may be null or empty.
 */
package com.ch999.soldalin.user.module.qrcode.model.data

data class QrCodeData(
    val codeList: List<QrCodeItemData>?
)
