package com.ch999.soldalin.base.bean

/**
 * RSA加密后数据
 */
data class APPIMInfoBean(
    var rsaStr:String?=null
)
