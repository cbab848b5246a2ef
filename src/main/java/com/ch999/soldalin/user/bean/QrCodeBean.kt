/*
 * Holds a QR code image as Base64 text, with its URL, expiry seconds and title.
 */
package com.ch999.soldalin.user.bean

data class QrCodeBean(val expireSeconds: String, val extensionTitle: String, val qrCodeBase64: String, val url: String)
