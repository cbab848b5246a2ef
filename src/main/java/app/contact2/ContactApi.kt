package app.contact2

import android.content.Context
import app.common.AppConfig
import app.common.JsonResponseValidator
import com.ch999.soldalin.base.bean.ContactDataBean
import com.soldalin.contact.bean.ContactUserInfoBean
import http.DownloadRequestBuilder

class ContactApi {

    private fun getBaseUrl(): String {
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
        DownloadRequestBuilder().postString().url(getBaseUrl() + "address-book/v1")
            .content(json)
            .tag(context)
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
        DownloadRequestBuilder().get().url(getBaseUrl() + "user-contact-details/v1")
            .param("", sid)
            .tag(context)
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
        DownloadRequestBuilder().get().url(getBaseUrl() + "edit-email/v1")
            .param("newEmail", email)
            .tag(context)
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
        DownloadRequestBuilder().get().url(getBaseUrl() + "edit-sign/v1")
            .param("signature", signature)
            .tag(context)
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
        DownloadRequestBuilder().get().url(getBaseUrl() + "edit-work-keys/v1")
            .param("workKeys", workKey)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

}
