package com.ch999.soldalin.user.bean

/**
 * 验证码返回数据
 */
data class VerifyCodeBean(
    // 验证码
    var verifyCode: String?
)
