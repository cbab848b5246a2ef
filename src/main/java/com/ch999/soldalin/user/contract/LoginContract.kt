/*
 * Defines the callbacks a login view implements to receive login, tenant-login and device-bind
 * results, each wrapped in BaseObserverData.
 */
package com.ch999.soldalin.user.contract

import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.user.bean.TenantLoginBean

interface LoginContract {
    fun onLoginSuc(bean: BaseObserverData<LoginBean>)
    fun onTenantLoginSuc(bean: BaseObserverData<TenantLoginBean>)
    fun onBindSuc(result: BaseObserverData<Boolean>)
}
