/*
 * Immutable result that holds only a message string.
 */
package com.ch999.upload.library

data class  UploadResultBean (
    val message:String
)
