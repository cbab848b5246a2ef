/*
 * Builds and sends HTTP requests to a user directory service whose endpoints share one base path.
 * Each method creates a fresh DownloadRequestBuilder, adds an endpoint name and version suffix to
 * the base URL, tags the request with the caller's context, and passes the result to the supplied
 * JsonResponseValidator. The class keeps no state of its own. The address book call is a POST with
 * a JSON text body, and every other call is a GET with one query parameter.
 */
package app.contact2

import android.content.Context
import app.common.AppConfig
import app.common.JsonResponseValidator
import com.ch999.soldalin.base.bean.ContactDataBean
import com.soldalin.contact.bean.ContactUserInfoBean
import app.network.DownloadRequestBuilder

class ContactApi {

    private fun getBaseUrl(): String {
        // The base URL is rebuilt from AppConfig.moaUrl on every call, so a changed host applies
        // to the next request.
        return AppConfig.moaUrl + "/small-oa/app/api/sys-user/"
    }


    /**
     * 获取通讯录数据
     */
    fun fetchAddressBook(
        context: Context,
        json: String,
        resultCallback: JsonResponseValidator<ContactDataBean>
    ) {
        // The caller must pass an already serialized JSON string, because it is sent unchanged as
        // the request body text.
        DownloadRequestBuilder().post().withUrl(getBaseUrl() + "address-book/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 获取员工详情
     */
    fun fetchUserContactDetails(
        context: Context,
        sid: String?,
        resultCallback: JsonResponseValidator<ContactUserInfoBean>
    ) {
        DownloadRequestBuilder().get().withUrl(getBaseUrl() + "user-contact-details/v1")
            .addParam("", sid)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 修改邮箱
     */
    fun updateEmail(
        context: Context,
        email: String?,
        resultCallback: JsonResponseValidator<String>
    ) {
        // Like the signature and work key updates, this sends the new value as a GET query
        // parameter rather than a body, and the callback is typed to a plain String result.
        DownloadRequestBuilder().get().withUrl(getBaseUrl() + "edit-email/v1")
            .addParam("newEmail", email)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 修改个性签名
     */
    fun updateSignature(
        context: Context,
        signature: String?,
        resultCallback: JsonResponseValidator<String>
    ) {
        DownloadRequestBuilder().get().withUrl(getBaseUrl() + "edit-sign/v1")
            .addParam("signature", signature)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 修改工作关键字
     */
    fun updateWorkKeys(
        context: Context,
        workKey: String?,
        resultCallback: JsonResponseValidator<String>
    ) {
        DownloadRequestBuilder().get().withUrl(getBaseUrl() + "edit-work-keys/v1")
            .addParam("workKeys", workKey)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

}
