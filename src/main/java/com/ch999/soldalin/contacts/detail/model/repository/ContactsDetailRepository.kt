/*
 * Wraps the HTTP endpoints used by the contact detail screen. Each method builds one request
 * through HttpClient and hands back the parsed result in one of three ways: a callback through
 * execute or executeResponse, a MutableLiveData through bindResult, or a Result returned from a
 * suspend function through awaitResult. The two detail reads share one URL and the same staffId
 * rule, and differ only in how they run and deliver. The class keeps no mutable state, so calls
 * can come in any order.
 */
package com.ch999.soldalin.contacts.detail.model.repository

import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import app.net.callback.GenericResponseCallback
import app.net.callback.NoOpCallback

import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailContactWayEditData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailLikeEditData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailPositionDutyItemData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailRecordData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailSignatureEditData
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailUserLabelEditData
import com.ch999.soldalin.contacts.detail.model.data.RecentTaskData
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader

import app.common.AppConfig

import http.HttpClient

import java.util.HashMap

import com.alibaba.fastjson.JSONObject as JsonObject

import app.base.network.withLoadingDialog

/**
 * Network calls for the contact detail screen, all built on AppConfig.moaUrl, so a change of
 * base URL moves every endpoint here together.
 */
class ContactsDetailRepository {

    /**
     * Used only in uploadFileUri, as the base URL given to the FileUploader builder.
     */
    private val uploadTokenUrl = AppConfig.moaUrl + "/small-oa/fileService/api/getToken/v1"
    /**
     * Both detail reads use this single field, so the cached read and the remote read always hit
     * the same endpoint.
     */
    private val contactsDetailUrl = AppConfig.moaUrl + "/small-oa/app/api/sys-user/address-book/user/v2"

    /**
     * Differs from getContactsDetailFromRemote in three ways: it chains cache() where the remote
     * read chains fixedVolume(), it never shows a loading dialog, and it delivers to a callback
     * instead of a LiveData.
     */
    fun getContactsDetailFromCache(
        staffId: String,
        userName: String,
        callback: NoOpCallback<ContactsDetailData>
    ) {
        val request = HttpClient.getAs(ContactsDetailData::class.java, contactsDetailUrl)
        // An empty staffId sends no staffId parameter at all, while userName is sent on every call,
        // even when empty.
        if (staffId.isNotEmpty()) {
            request.setQuery("staffId", staffId)
        }
        request.setQuery("userName", userName)
            .cache()
            .execute(callback)
    }

    fun getContactsDetailFromRemote(
        appInfo: Boolean,
        staffId: String,
        userName: String,
        liveData: MutableLiveData<Result<ContactsDetailData>>
    ) {
        val request = HttpClient.getAs(ContactsDetailData::class.java, contactsDetailUrl)
        // Same rule as above: the staffId parameter is only set when non-empty.
        if (staffId.isNotEmpty()) {
            request.setQuery("staffId", staffId)
        }
        // appInfo only decides whether a loading dialog is attached. When it is false, the request
        // still runs with the same query.
        if (appInfo) {
            request.withLoadingDialog()
        }
        request.setQuery("userName", userName)
            .fixedVolume()
            .bindResult(liveData)
    }

    /**
     * Unlike the detail reads, this one sets staffId even when it is empty.
     */
    fun queryRecordInfo(
        staffId: String,
        liveData: MutableLiveData<Result<ContactsDetailRecordData>>
    ) {
        HttpClient.getAs(
            ContactsDetailRecordData::class.java,
            AppConfig.moaUrl + "/small-oa/app/api/sys-user/address-book/user/important-log"
        )
            .setQuery("staffId", staffId)
            .bindResult(liveData)
    }

    /**
     * The given JSON object is sent whole as the request body. The other save methods instead set
     * named fields with setParam.
     */
    fun saveStaffInfo(json: JsonObject, callback: GenericResponseCallback<Any>) {
        HttpClient.postAs(
            Any::class.java,
            AppConfig.moaUrl + "/small-oa/app/api/sys-user/address-book/update-staff"
        )
            .setBody(json)
            .executeResponse(callback)
    }

    /**
     * Follows the same pattern as saveStaffInfo, but the response is parsed as
     * ContactsDetailContactWayEditData and goes to a NoOpCallback rather than through
     * executeResponse.
     */
    fun saveContactWay(json: JsonObject, callback: NoOpCallback<ContactsDetailContactWayEditData>) {
        HttpClient.postAs(
            ContactsDetailContactWayEditData::class.java,
            AppConfig.moaUrl + "/small-oa/app/api/sys-user/editContact/v1"
        )
            .setBody(json)
            .execute(callback)
    }

    /**
     * The whole list, one map per entry, goes out as a single "list" parameter. A loading dialog
     * is shown while the request runs.
     */
    fun saveRecentTaskInfo(
        list: List<HashMap<String, String>>,
        callback: NoOpCallback<RecentTaskData>
    ) {
        HttpClient.postAs(
            RecentTaskData::class.java,
            AppConfig.moaUrl + "/small-oa/app/api/sys-user/address-book/user/recent-priority/edit"
        )
            .withLoadingDialog()
            .setParam("list", list)
            .execute(callback)
    }

    /**
     * Both nullable values are passed to setParam unchanged, with no check for null here.
     */
    fun savePositionDutyInfo(
        summarize: String?,
        duty: String?,
        callback: NoOpCallback<ContactsDetailPositionDutyItemData>
    ) {
        HttpClient.postAs(
            ContactsDetailPositionDutyItemData::class.java,
            AppConfig.moaUrl + "/small-oa/app/api/sys-user/editSummarizeAndDuty/v1"
        )
            .withLoadingDialog()
            .setParam("summarize", summarize)
            .setParam("duty", duty)
            .execute(callback)
    }

    /**
     * When appKey is null, the fixed key literal is used in its place. The uploader is created
     * fresh on each call, from the context and the token URL.
     */
    fun uploadFileUri(context: Context, uri: Uri, callback: FileUploader.UploadCallback, appKey: String? = null) {
        FileUploader.createBuilder(context)
            .setBaseUrl(uploadTokenUrl)
            .getClient()
            .uploadUri(appKey ?: "your-upload-app-key", uri, callback)
    }

    fun uploadUserBg(
        file: FileUploadResult,
        callback: GenericResponseCallback<Any>
    ) {
        // The FileUploadResult object itself becomes the request body, with no fields picked out
        // of it.
        HttpClient.postAs(Any::class.java, AppConfig.moaUrl + "/small-oa/app/api/sys-user/personal-center/upload/v1")
            .setBody(file)
            .executeResponse(callback)
    }

    /**
     * Runs as a suspend call. The outcome is handed to the caller as a Result value instead of
     * going through a callback.
     */
    suspend fun editUserSignature(signature: String?): Result<ContactsDetailSignatureEditData> {
        return HttpClient.postAs(
            ContactsDetailSignatureEditData::class.java,
            AppConfig.moaUrl + "/small-oa/app/api/sys-user/updateSign/v1"
        )
            .setParam("signature", signature)
            .awaitResult()
    }

    /**
     * Sends both staffId, which may be null, and the like flag as parameters, and awaits the
     * result as a Result.
     */
    suspend fun editLike(staffId: String?, like: Boolean): Result<ContactsDetailLikeEditData> {
        return HttpClient.postAs(
            ContactsDetailLikeEditData::class.java,
            AppConfig.moaUrl + "/small-oa/app/api/sys-user/address-book/user/like"
        )
            .setParam("staffId", staffId)
            .setParam("like", like)
            .awaitResult()
    }

    /**
     * Takes non-null content and shows a loading dialog. deleteUserLabel does neither.
     */
    fun addUserLabel(content: String, callback: NoOpCallback<ContactsDetailUserLabelEditData>) {
        HttpClient.postAs(ContactsDetailUserLabelEditData::class.java, AppConfig.moaUrl + "/small-oa/app/api/sys-user/addIndividualLabel/v1")
            .withLoadingDialog()
            .setParam("content", content)
            .execute(callback)
    }

    suspend fun deleteUserLabel(content: String?): Result<ContactsDetailUserLabelEditData> {
        // A null content becomes an empty string, so the content parameter is sent on every call.
        return HttpClient.postAs(ContactsDetailUserLabelEditData::class.java, AppConfig.moaUrl + "/small-oa/app/api/sys-user/deleteIndividualLabel/v1")
            .setParam("content", content ?: "")
            .awaitResult()
    }

}
