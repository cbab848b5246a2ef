/*
 * Fetches one department's detail from the address-book endpoint under the inherited apiBaseUrl,
 * reporting progress and the parsed DepartmentData through caller-supplied LiveData rather than a
 * return value.
 */
package com.ch999.soldalin.store.detail.model.repository

import androidx.lifecycle.MutableLiveData
import net.ellazo.ApiConfig
import com.ch999.soldalin.contacts.common.model.data.DepartmentData
import http.HttpClient

class StoreDetailRepository  : ApiConfig(){
    /**
     * 获取门店（部门）详情
     * @param departId 部门ID
     */
    fun getStoreDetail(
        loadingLiveData: MutableLiveData<Boolean>,
        resultLiveData: MutableLiveData<Result<DepartmentData>>,
        departId: String
    ) {
        // departId is sent through toIntOrNull, so "12" goes out as 12 while a blank or
        // non-numeric id becomes null.
        HttpClient.getAs(DepartmentData::class.java, "$apiBaseUrl/sys-user/address-book/depart/v1")
            .setQuery("departId", departId.toIntOrNull())
            .setLoading(loadingLiveData)
            .bindResult(resultLiveData)
    }
}
