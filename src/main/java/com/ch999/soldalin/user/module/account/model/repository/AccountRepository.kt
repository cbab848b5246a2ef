package com.ch999.soldalin.user.module.account.model.repository

import androidx.lifecycle.MutableLiveData
import net.ellazo.ApiConfig
import http.HttpClient
import com.ch999.soldalin.user.module.account.model.data.CancelAccountData

class AccountRepository : ApiConfig() {

    /**
     * The response reaches liveData through bindResult; nothing is returned, so callers observe
     * liveData instead.
     */
    fun verifyCancelPermission(liveData: MutableLiveData<Result<CancelAccountData>>) {
        HttpClient.getAs(CancelAccountData::class.java, "${host}/small-oa/sys-user-api/can-account-cancellation/v1")
            .bindResult(liveData)
    }
}
