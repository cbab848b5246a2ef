/*
 * Maps a user to its id as a CharSequence, giving an empty string for a null id.
 */
package com.ch999.imoa.chat.common.model.repository

import com.ch999.imoa.chat.common.model.data.user.IMUserData

internal object ToUserIds : (IMUserData) -> CharSequence{
    override fun invoke(it: IMUserData): CharSequence {
        return it.id ?: ""
    }
}
