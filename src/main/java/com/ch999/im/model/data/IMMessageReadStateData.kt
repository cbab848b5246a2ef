/*
 * Read state of the message with uuid: how many have read it and whether all have.
 */
package com.ch999.im.model.data

interface IMMessageReadStateData {
    val uuid: String?
    val readCount: Int
    val allRead: Boolean
}
