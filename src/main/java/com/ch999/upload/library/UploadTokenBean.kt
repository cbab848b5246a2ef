/*
 * Immutable pair of an integer appId and a token string.
 */
package com.ch999.upload.library

data class UploadTokenBean (

        val appId:Int,
        val token:String
)
