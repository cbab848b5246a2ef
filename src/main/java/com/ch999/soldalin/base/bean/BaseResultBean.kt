/*
 * Generic result holder whose payload stays a raw string.
 */
package com.ch999.soldalin.base.bean

class BaseResultBean{
    var data:String? = null
    /**
     * Stays -1 until a response value is assigned.
     */
    var code:Int = -1
    var msg:String = ""
    var userMsg:String = ""
}
