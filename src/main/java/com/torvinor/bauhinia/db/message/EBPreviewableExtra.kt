/*
 * Contract for extras that supply short text shown as the message preview.
 */
package com.torvinor.bauhinia.db.message

interface EBPreviewableExtra {

    val previewContent: String
}
