/*
 * One QR code entry, with a title, image URL, hint text and a select flag.
 */
package com.ch999.soldalin.user.module.qrcode.model.data

data class QrCodeItemData(
    val title: String,
    val codeUrl: String,
    val hint: String,
    val select: Boolean
)
