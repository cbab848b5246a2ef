/*
 * Describes one stored file; all eleven fields are non-null with no defaults, so each must be
 * supplied.
 */
package com.soldalin.menu.bean

data class File(
    val createTime: String,
    val createUserId: Int,
    val createUserName: String,
    val extension: String,
    val fid: String,
    val fileName: String,
    val filePath: String,
    val fileSize: Int,
    val id: Int,
    val linkedId: Int,
    val xtenant: Int
)
