/*
 * Callbacks that detail rows invoke to copy info, send email, or edit an entry's email or
 * function.
 */
package com.soldalin.contact.contract

import com.soldalin.contact.bean.ContactUserInfoBean

interface NewContactLinkInterface {
    fun copyInfo()
    fun sendEmail(it:ContactUserInfoBean.ItemsBeanX?)
    fun emailEdit(ite:ContactUserInfoBean.ItemsBeanX?)
    fun functionEdit(it:ContactUserInfoBean.ItemsBeanX?)
}
