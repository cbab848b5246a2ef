/*
 * Mutable holder of one IM user's uid, names and avatar.
 */
package com.ch999.im.model

class ImUserInfoBean(var uid: Long, var username: String, var nickname: String, var avatar: String) {
}
