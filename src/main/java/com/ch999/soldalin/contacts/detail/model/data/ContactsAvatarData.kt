/*
 * Avatar header item of type 1 with an avatar string, an optional local Uri and a user name, all
 * mutable.
 */
package com.ch999.soldalin.contacts.detail.model.data

import android.net.Uri
import com.chad.library.adapter.base.entity.MultiItemEntity

data class ContactsAvatarData(
    var avatar: String?,
    var uri: Uri?=null,
    var userName: String?=null
) : MultiItemEntity {
    override val itemType: Int get() {
        return 1
    }
}
