package com.soldalin.library.view.model

/**
 * 日志的实体类
 */
data class LibraryLogBean(
 var id:Int = 0,
 var documentId:Int = 0,
 var logType:Int = 0,
 var logTypeName:String? = null,
 var operateUser:String? = null,
 var operateUserName:String? = null,
 var operateTime:String? = null,
 var operateComment:String? = null
)
