/*
 * Holds a like state and like count, defaulting to unliked and zero.
 */
package com.ch999.soldalin.contacts.detail.model.data

data class ContactsDetailLikeEditData(
    val like: Boolean = false,
    val likeCount: Int = 0
)
