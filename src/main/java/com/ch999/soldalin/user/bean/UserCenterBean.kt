/*
 * Nests named message groups, each holding non-null entries, beside a nullable user profile that
 * can be reassigned.
 */
package com.ch999.soldalin.user.bean

/**
 *描述 个人中心json解析bean
 **/
data class UserCenterBean(
    //消息区域
    val myMessage: List<MyMessage>,
    var user: User?
) {
    /**
     * A named group of entries with an Int style value.
     */
    data class MyMessage(
        val messages: List<Message>,
        val name: String,
        val style: Int
    ) {
        data class Message(
            val icon: String,
            val link: String,
            val menuName: String,
            val news: Int,
            val subtitle: String,
            val buttonTitle: String
        )
    }

    /**
     * Every field defaults to null, so User() builds an empty profile.
     */
    data class User(
        //头像地址
        var avatar: String? = null,
        //背景地址
        var backgroundImg: String? = null,
        //个性签名
        var signature: String? = null,
        //用户名
        var userName: String? = null,
    )
}
