/*
 * Builds the contacts HTTP requests against the apiBaseUrl inherited from ApiConfig. Each result
 * goes to one of three places: a caller-supplied MutableLiveData through bindResult, a callback,
 * or the return value of a suspend call. Staff lists, department info, search results and the
 * frequent-contacts list are read. Frequent contacts are added, removed or re-marked through POST
 * calls. The two parseStaffIds overloads turn ids or contacts into the contactStaffIds body shared
 * by add and delete.
 */
package com.ch999.soldalin.contacts.list.model.repository

import androidx.lifecycle.MutableLiveData
import net.ellazo.ApiConfig
import app.net.callback.ApiCallback
import app.net.callback.NoOpCallback
import com.ch999.soldalin.contacts.common.model.data.ContactIntentData
import com.ch999.soldalin.contacts.common.model.data.ContactsEditData
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.list.model.data.ContactsDepartmentInfoData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserPageData
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchResultData
import http.HttpClient
import app.contacts2.SelectableItem
import com.google.gson.reflect.TypeToken
import request.HttpRequest

class ContactsRepository : ApiConfig() {

    /**
     * 获取通讯录列表信息
     */
    fun getContactsUser(resultLiveData: MutableLiveData<Result<ContactsUserPageData>>, requestParam: SelectableItem) {
        // departId and the permission flag go as query parameters, not request headers.
        HttpClient.getAs(ContactsUserPageData::class.java, apiBaseUrl + "/sys-user/address-book/depart/staff-list/v2")
            .setQuery("departId", requestParam.departId)
            .setQuery("ignoreAddressBookPermission", requestParam.isSelected)
            .bindResult(resultLiveData)
    }

    /**
     * 获取通讯录部门信息
     */
    fun getDepartmentInfo(departId: String?, callback: ApiCallback<ContactsDepartmentInfoData>) {
        // Unlike getContactsUser, this delivers through executeAsync to the callback rather than
        // to LiveData; departId is forwarded unchanged, null included.
        HttpClient.getAs(ContactsDepartmentInfoData::class.java, apiBaseUrl + "/sys-user/address-book/v4")
            .setQuery("departId", departId)
            .executeAsync(callback)
    }

    /**
     * 异步搜索通讯录
     */
    fun searchContacts(data: ContactIntentData?, requestParam: SelectableItem, callback: NoOpCallback<ContactsSearchResultData>) {
        // Sends the search word, the permission flag and the multi-company flag; when data is null
        // the multi-company value passed is null. It uses execute rather than executeAsync.
        HttpClient.getAs(ContactsSearchResultData::class.java, apiBaseUrl + "/sys-user/address-book/search/v5")
            .setQuery("searchWord", requestParam.searchKey)
            .setQuery("ignoreAddressBookPermission", requestParam.isSelected)
            .setQuery("selectMultiCompany", data?.isSelectMultiCompany)
            .execute(callback)
    }

    /**
     * 协程搜索通讯录
     */
    suspend fun awaitSearchContacts(word: String?): Result<ContactsSearchResultData> {
        // Suspends until the request completes; only the search word parameter is sent here.
        return HttpClient.getAs(ContactsSearchResultData::class.java, apiBaseUrl + "/sys-user/address-book/search/v5")
            .setQuery("searchWord", word)
            .awaitResult()
    }

    /**
     * Loads recent contacts into resultLiveData, possibly twice: a cached request when the
     * LiveData holds no value yet, then always a fixedVolume request, so observers may see a
     * cached list before the fresh one.
     */
    fun getFrequentContacts(resultLiveData: MutableLiveData<Result<List<ContactsUserData>>>) {
        // The list element type is erased at runtime, so a Gson TypeToken captures
        // List<ContactsUserData> for getAsType.
        val type = object : TypeToken<List<ContactsUserData>>() {}.type

        // Local factory so both requests below share one URL and one result type.
        fun createRequest(): HttpRequest<List<ContactsUserData>> {
            return HttpClient.getAsType<List<ContactsUserData>>(apiBaseUrl + "/sys-user/address-book/recently-contact/v3", type!!)
        }

        // Only the first load, when no value exists yet, issues the cached request; later calls
        // skip it.
        if (resultLiveData.value == null) {
            createRequest()
                // 第一次采用缓存
                .cache()
                .bindResult(resultLiveData)
        }

        // Issued on every call, whether or not the cached request ran.
        createRequest()
            // 不采用缓存
            .fixedVolume()
            .bindResult(resultLiveData)
    }

    /**
     * 添加常用联系人
     *
     * @param staffIds 联系人id
     */
    fun addFrequentContacts(vararg staffIds: String) {
        // The response is bound to a new MutableLiveData that nobody holds, so the caller receives
        // no result.
        HttpClient.postAs(String::class.java, apiBaseUrl + "/sys-user/address-book/recently-contact/add/v1")
            .setBody(parseStaffIds(*staffIds))
            .bindResult(MutableLiveData())
    }

    /**
     * 添加常用联系人
     *
     * @param  contacts 联系人
     */
    fun addFrequentContacts(vararg contacts: ContactsUserData) {
        // Contacts with a null staffId are dropped before delegating to the string overload.
        addFrequentContacts(*contacts.map { it.staffId }.filterNotNull().toTypedArray())
    }

    /**
     * 移除常用联系人
     *
     * @param  contacts 移除常用联系人
     */
    fun deleteFrequentContacts(resultLiveData: MutableLiveData<Result<Boolean>>, vararg contacts: ContactsUserData) {
        // javaObjectType gives the boxed Boolean class, matching the Boolean inside
        // Result<Boolean>.
        HttpClient.postAs(Boolean::class.javaObjectType, apiBaseUrl + "/sys-user/address-book/recently-contact/delete/v1")
            .setBody(parseStaffIds(*contacts))
            .bindResult(resultLiveData)
    }

    /**
     * 编辑常用联系人
     *
     * @param userId 联系人id
     * @param type 新类型
     */
    @Suppress("HardCodedStringLiteral")
    fun editFrequentContact(userId: String?, type: Int, resultLiveData: MutableLiveData<Result<ContactsEditData>>) {
        // A null userId is sent as an empty string; both values go through setParam rather than
        // setBody.
        HttpClient.postAs(ContactsEditData::class.java, apiBaseUrl + "/sys-user/address-book/update-mark")
            .setParam("userId", userId ?: "")
            .setParam("type", type)
            .bindResult(resultLiveData)
    }

    /**
     * 转换联系人id为接口请求参数
     */
    private fun parseStaffIds(vararg staffIds: String): Map<String, Array<Long>> {
        // Ids that do not parse as longs are skipped, so ("12", "x", "7") becomes [12, 7]; empty
        // input yields an empty array.
        val tempMap = staffIds.mapNotNull { it.toLongOrNull() }
        @Suppress("HardCodedStringLiteral")
        return hashMapOf("contactStaffIds" to tempMap.toTypedArray())
    }

    /**
     * 转换联系人id为接口请求参数
     */
    private fun parseStaffIds(vararg contacts: ContactsUserData): Map<String, Array<Long>> {
        // Null staffIds are filtered out first, so each contact contributes at most one id, and
        // non-numeric ids are then dropped by the string overload.
        return parseStaffIds(*contacts.map { it.staffId }.filterNotNull().toTypedArray())
    }
}
