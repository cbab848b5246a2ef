/*
 * Holds nullable file metadata plus id, type and visitLogId fields.
 */
package com.ch999.soldalin.user.bean

data class Annex(
    val extension: String?,
    val fid: String?,
    val fileName: String?,
    val filePath: String?,
    val id: Int?,
    val type: Int?,
    val visitLogId: Int?
)
