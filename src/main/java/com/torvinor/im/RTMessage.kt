/*
 * Public-field holder for a message's sender, receiver and content.
 */
package com.torvinor.im

class RTMessage{
    @JvmField
    var sender:Long=0
    @JvmField
    var receiver:Long=0
    @JvmField
    var content:String?=null

    companion object{
        const val CMD_PUSH="push"
    }
}
