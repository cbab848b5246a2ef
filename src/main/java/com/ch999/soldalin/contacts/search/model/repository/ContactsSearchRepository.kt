/*
 * Sends the contacts search request with the keyword as searchWord. The request drives the
 * caller's loading LiveData and posts its Result into the given LiveData, so the method itself
 * returns nothing.
 */
package com.ch999.soldalin.contacts.search.model.repository

import androidx.lifecycle.MutableLiveData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchData
import app.common.AppConfig
import http.HttpClient

class ContactsSearchRepository {

    fun searchContacts(
        loading: MutableLiveData<Boolean>,
        keyWord: String,
        liveData: MutableLiveData<Result<ContactsSearchData>>
    ) {
        HttpClient.getAs(ContactsSearchData::class.java, "${AppConfig.moaUrl}/small-oa/app/api/sys-user/address-book/search/v2")
            .setParam("searchWord", keyWord)
            .setLoading(loading)
            .bindResult(liveData)
    }
}
