/*
 * Wraps the HTTP calls of the sys-user API for contacts: loading the address book, loading one
 * contact's details, and editing email, work keys and signature. Each method builds a fresh
 * OkHttpUtils request under the shared baseUrl path, tags it with the caller's Context and hands
 * the response to the given ResultCallback. All methods except getContactData send a GET with a
 * single query parameter, and a null parameter value is passed through as given.
 */
package com.soldalin.contact.control

import android.content.Context

import com.ch999.soldalin.base.bean.ContactDataBean
import com.ch999.soldalin.base.request.API
import com.ch999.soldalin.base.request.ResultCallback
import com.soldalin.contact.bean.ContactUserInfoBean
import com.gardevex.baselib.http.OkHttpUtils

class ContactControl {

    /**
     * This value is computed on every access rather than stored, so it always reflects the current
     * API.MOA_URL.
     */
    private val baseUrl: String
        get() = API.MOA_URL + "/small-oa/app/api/sys-user/"

    /**
     * This is the only POST here: the caller's JSON string is sent as the raw body, with no
     * change.
     */
    fun getContactData(context: Context, json: String, resultCallback: ResultCallback<ContactDataBean>) {
        OkHttpUtils()
                .postString()
                .url(baseUrl + "address-book/v1")
                .content(json)
                .tag(context)
                .build()
                .execute(resultCallback)
    }

    /**
     * Results are parsed into ContactUserInfoBean, the same type whose items fill
     * ContactDetailItemAdapter.
     */
    fun getContactDetail(context: Context, ch999_id: String?, resultCallback: ResultCallback<ContactUserInfoBean>) {
        OkHttpUtils()
                .get()
                .url(baseUrl + "user-contact-details/v1")
                .param("ch999_id", ch999_id)
                .tag(context)
                .build()
                .execute(resultCallback)
    }

    /**
     * The edit calls return their response as a plain String to the callback.
     */
    fun editEmail(context: Context,newEmail:String?,resultCallback: ResultCallback<String>){
        OkHttpUtils()
            .get()
            .url(baseUrl+"edit-email/v1")
            .param("newEmail",newEmail)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    fun editWorkKeys(context: Context, workKeys :String?, resultCallback: ResultCallback<String>){
        OkHttpUtils()
            .get()
            .url(baseUrl+"edit-work-keys/v1")
            .param("workKeys",workKeys)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

    fun editSignature(context: Context, signature :String?, resultCallback:ResultCallback<String>){
        OkHttpUtils()
            .get()
            .url(baseUrl+"edit-sign/v1")
            .param("signature",signature)
            .tag(context)
            .build()
            .execute(resultCallback)
    }

}
