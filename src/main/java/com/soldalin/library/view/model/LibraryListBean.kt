/*
 * Holds one library list entry: its id, title, type name, update time, collect and read flags, and
 * file type.
 */
package com.soldalin.library.view.model

data class LibraryListBean(
    var id: Int = 0,
    var title: String? = null,
    var typeName:String? = null,
    var updateTime:String? = null,
    var isCollect: Boolean = false,// 是否收藏
    var isRead:Boolean = false,// 是否已读
    var type:Int = 0// 文件类型
)
