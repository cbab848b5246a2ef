/*
 * Loads users for contact selection from two address-book endpoints under one base URL: a keyword
 * search and a recently-contacted list. Each response is converted to IM users and wrapped in a
 * UserListHolder. A failed request is returned as a failed Result that carries its exception.
 */
package app.contacts.select

import app.chat.model.UserListHolder
import app.chat.model.UserListSource
import app.common.AppConfig
import com.ch999.imoa.chat.select.ContactSearchService
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchResultData
import http.HttpClient
import im.dependency.UserDataMapper.convertToIMUser
import com.google.gson.reflect.TypeToken

class SelectContactRepositoryImpl : ContactSearchService {

    /**
     * Supplies the element type to postWithType, because List<ContactsUserData> is erased at
     * runtime.
     */
    private class ContactListTypeToken: TypeToken<List<ContactsUserData>>()
    override suspend fun searchContact(
        keyword: String,
        pageSize: Int?
    ): Result<UserListSource> {
        val searchResult = HttpClient
            .postAs<ContactsSearchResultData>("${getBaseUrl()}/sys-user/address-book/search/v5")
            .setQuery("searchWord", keyword).setQuery("selectMultiCompany", false).awaitResult()
        return if (searchResult.isSuccess) {
            val body = searchResult.getOrThrow()
            // A missing staffResult yields an empty list rather than a failure.
            val data = body.staffResult?.map { it.convertToIMUser() }
            Result.success(UserListHolder(data.orEmpty()))
        } else {
            // A failed Result always holds an exception, so the non-null assertion holds here.
            Result.failure(searchResult.exceptionOrNull()!!)
        }
    }

    override suspend fun loadAllContacts(): Result<UserListSource> {
        // The subclass keeps the full List<ContactsUserData> type so postWithType can parse the
        // array.
        val type = ContactListTypeToken().type
        val searchResult = HttpClient
            .postWithType<List<ContactsUserData>>("${getBaseUrl()}/sys-user/address-book/recently-contact/v3", type)
            .awaitResult()
        return if (searchResult.isSuccess) {
            val body = searchResult.getOrThrow()
            val data = body.map { it.convertToIMUser() }
            Result.success(UserListHolder(data.orEmpty()))
        } else {
            Result.failure(searchResult.exceptionOrNull()!!)
        }
    }

    /**
     * The base URL is read on each call, so a changed moaUrl affects the next request.
     */
    private fun getBaseUrl():String{
        return "${AppConfig.moaUrl}/small-oa/app/api"
    }
}
