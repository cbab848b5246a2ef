/*
 * Keeps the id, path and name of an uploaded file, copied from an upload result.
 */
package com.ch999.soldalin.order.inspection.process.model.data

import com.ch999.upload.library.FileUploadResult

data class LanbeDexSubmitFileData(
    val fid: String?,
    val filePath: String?,
    val fileName: String?,
) {
    companion object {
        /**
         * Returns null for null input; otherwise it copies the three fields as they are, nulls
         * included.
         */
        fun from(source: FileUploadResult?): LanbeDexSubmitFileData? {
            if (source == null) {
                return null
            }
            return LanbeDexSubmitFileData(
                fid = source.fid,
                filePath = source.filePath,
                fileName = source.fileName
            )
        }
    }
}
