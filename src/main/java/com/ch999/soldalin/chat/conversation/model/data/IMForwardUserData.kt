/*
 * Wraps an IMUserData with a mutable selection flag, false by default.
 */
package com.ch999.soldalin.chat.conversation.model.data

import com.ch999.im.model.user.IMUserData

data class IMForwardUserData(val userData: IMUserData) {
    var isSelected: Boolean = false
}
