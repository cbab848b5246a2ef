/*
 * Immutable file record with creator, time, name, extension, path, size and ids; equality compares
 * every field.
 */
package com.soldalin.menu.bean

data class Attachment(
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
