/*
 * Group contract where displayGroupName falls back from an empty groupName to groupId, and
 * FlagHolder flags are kept as decimal text in tag.
 */
package com.ch999.imoa.chat.common.model.data.group

import app.ui2.FlagHolder
import app.util5.getInt
import java.io.Serializable

interface IMGroupData : Serializable, FlagHolder {
    val groupId: String?
    var groupName: String?
    var tag: String?

    val displayGroupName: String
        get() {
            val name = groupName
            return if (name.isNullOrEmpty()) (groupId ?: "") else name
        }

    /**
     * The getter parses tag on each read; the setter overwrites it.
     */
    override var flags: Int
        get() = tag.getInt()
        set(value) {
            tag = value.toString()
        }
}
