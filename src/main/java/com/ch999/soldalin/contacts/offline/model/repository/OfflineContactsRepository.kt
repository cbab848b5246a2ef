/*
 * Fetches one page of the address book by posting a form to the list endpoint and delivers the
 * parsed page as a Result into a LiveData the caller owns.
 */
package com.ch999.soldalin.contacts.offline.model.repository

import androidx.lifecycle.MutableLiveData
import net.ellazo.ApiConfig
import com.ch999.soldalin.contacts.offline.model.data.OfflineContactsPageData
import http.HttpClient

class OfflineContactsRepository : ApiConfig() {

    fun loadContactsFromNet(liveData: MutableLiveData<Result<OfflineContactsPageData>>, pageIndex: Int) {
        HttpClient.postAs(OfflineContactsPageData::class.java, apiBaseUrl + "/sys-user/address-book/user/list/v1")
            .addFormFields(Pair("current", pageIndex),Pair("size",50))
            .bindResult(liveData)
    }

}
