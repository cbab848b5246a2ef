/*
 * View type constants that tell group items apart from conversation items in the message list.
 */
package com.ch999.soldalin.message.list.model.data

object MessageItemTypes {
    const val TYPE_GROUP = 1
    const val TYPE_CONVERSATION = 2
}
