/*
 * Wraps a protobuf user with a lowercased name and work duty for case-insensitive search, plus an
 * untyped businessData slot.
 */
package com.ch999.soldalin.contacts.cache.model.data

class ContactCacheUserWrapper(
    val user: ContactCacheProtobufData.User
) {

    var businessData: Any? = null

    val numericId get() = user.id

    val searchName: String get() = user.name.lowercase()

    val searchWorkDuty: String get() = user.workDuty.lowercase()
}
