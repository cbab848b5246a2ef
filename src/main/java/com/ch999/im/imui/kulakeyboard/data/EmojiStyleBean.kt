/*
 * Pairs a payload with a style code: 1 for title, 2 for emoji.
 */
package com.ch999.im.imui.kulakeyboard.data

data class EmojiStyleBean(val style:Int,val obj:Any){
    companion object{
        const val EMOJI_STYLE_TITLE =1
        const val EMOJI_STYLE_EMOJI = 2
    }
}
