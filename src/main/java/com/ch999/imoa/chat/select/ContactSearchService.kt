/*
 * Suspending contact lookups, by keyword with an optional count or all at once, each returned as a
 * Result.
 */
package com.ch999.imoa.chat.select

import app.chat.model.UserListSource

interface ContactSearchService {
    suspend fun searchContact(keyword: String, count: Int? = 0) : Result<UserListSource>

    suspend fun loadAllContacts() : Result<UserListSource>
}
