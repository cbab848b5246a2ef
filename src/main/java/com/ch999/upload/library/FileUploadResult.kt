package com.ch999.upload.library

import java.io.Serializable

open class FileUploadResult(
    var eTag: String = "",
    var fid: String = "",
    var fileName: String = "",
    var fileUrl: String = "",
    var fileRelativePath: String = "",
    var size: Int = 0,

    var model:String? = "",
    var make:String? = "",
    var latLong:String? = "",
    var createTime:String? = "",
):Serializable{
    // Returns the uploaded file URL when present, otherwise the stored local path
    var filePath: String = ""
        get() = if (fileUrl.length>0) fileUrl else field
}
