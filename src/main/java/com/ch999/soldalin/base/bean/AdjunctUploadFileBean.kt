/*
 * Holds the metadata of one uploaded attachment file. It is Serializable so it can be passed
 * around whole.
 */
package com.ch999.soldalin.base.bean

import java.io.Serializable

data class AdjunctUploadFileBean(
    var fileName: String = "",
    var fileUrl: String = "",
    var fid: String = "",
    var fileRelativePath: String = "",
    var size: Int = 0,
    var eTag: String = "",
    var model: String = "",
    var make: String = "",
    var latLong: String = "",
    var createTime: String = "",
    var id: Int = 0,
    var type: Int = 0,
    var attachmentSuffix: String = "",
) : Serializable {
    /**
     * Reads return fileUrl whenever it is non-empty, and the stored value only otherwise. For
     * example, with fileUrl "a.jpg", a filePath set to "/b.jpg" still reads as "a.jpg".
     */
    var filePath = ""
        get() {
            return if (fileUrl.isNotEmpty()) {
                fileUrl
            } else {
                field
            }
        }
}
