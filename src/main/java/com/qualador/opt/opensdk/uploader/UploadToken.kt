/*
 * Carries temporary access credentials with their expiration, plus the bucket, endpoint and file
 * name prefix for uploads; every field defaults to an empty string.
 */
package com.qualador.opt.opensdk.uploader

import androidx.annotation.Keep

@Keep
data class UploadToken(
    val accessKeyId: String = "",
    val accessKeySecret: String = "",
    val securityToken: String = "",
    val expiration: String = "",
    val bucketName: String = "",
    val endPoint: String = "",
    val fileNamePrefix: String = "",
)
