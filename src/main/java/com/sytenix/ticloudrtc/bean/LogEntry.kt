/*
 * Mutable log record holding a tag, level, message, error details and call identifiers.
 */
package com.sytenix.ticloudrtc.bean

class LogEntry {

     var uuid: String? = null
     var type = 6
     var tag: String? = null
     var level = 0
     var message: String? = null
     /**
      * Defaults to construction time in epoch milliseconds.
      */
     var time: Long? = System.currentTimeMillis()
     var requestUniqueId: String? = null
     var errorCode: Int? = null
     var errorMessage: String? = null

     var cno: String? = null
     var customerNumber: String? = null

}
