/*
 * Sends a failure to the richest uploadFail form the callback implements, with null messages
 * turned into "".
 */
package com.ch999.upload.library

@Suppress("FunctionName")
internal fun FileUploader.UploadCallback.notifyUploadFail(e: Throwable, code: Int) {
    dispatchUploadFail(e = e, message = e.localizedMessage, code = code)
}

@Suppress("FunctionName")
internal fun FileUploader.UploadCallback.dispatchUploadFail(
        e: Throwable,
        message: String?,
        code: Int
) {
    val value = message.orEmpty()
    // The Throwable case must come first because every ThrowableUploadCallback is also a
    // CodedUploadCallback.
    when (this) {
        is FileUploader.ThrowableUploadCallback -> uploadFail(
            e = e,
            errorMsg = value,
            code = code
        )
        is FileUploader.CodedUploadCallback -> uploadFail(errorMsg = value, code = code)
        else -> uploadFail(errorMsg = value)
    }
}
