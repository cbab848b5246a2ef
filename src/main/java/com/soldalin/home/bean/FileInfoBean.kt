/*
 * Pairs a reassignable, nullable file id with a nullable file name.
 */
package com.soldalin.home.bean

data class FileInfoBean(
    var fid: String?,
    var fileName: String?
)
