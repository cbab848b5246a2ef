package com.ch999.im.imui.kulakeyboard.data

/** One of the user's common phrases offered in the chat's words panel. */
data class IMCommonWordsBean(var content: String? = null)
