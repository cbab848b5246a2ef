/*
 * Caches user permissions in memory and loads them from UserPermissionsRepository when they are
 * requested before any are held. A successful fetch, whether from getPermissions or refresh,
 * stores its result through setPermissions, so later getPermissions calls are answered from the
 * cache without a request. A failed fetch leaves the cache as it was.
 */
package app.core

import app.base.network.UserPermissionsRepository
import app.net.callback.NoOpCallback
import com.ch999.soldalin.base.bean.UserPermissionsData

object UserPermissionsHolder {
    private var permissions: UserPermissionsData? = null

    @JvmStatic
    fun setPermissions(data: UserPermissionsData?) {
        permissions = data
    }

    @JvmStatic
    fun getPermissions(callback: (UserPermissionsData?) -> Unit) {
        // The field is read once into a local, so the null check and the callback use the same
        // value.
        val data = permissions
        if (data == null) {
            // 如果数据为空，发起网络请求
            fetchPermissions(successCallback = { callback.invoke(it) },
                errorCallback = {
                    callback.invoke(null)
                })
        } else {
            // 如果数据已经存在，直接回调
            callback.invoke(data)
        }
    }

    /**
     * Fires a fetch with no callbacks; the cache changes only if the fetch succeeds.
     */
    @JvmStatic
    fun refresh() {
        // 刷新时发起新的网络请求
        fetchPermissions()
    }

    private fun fetchPermissions(
        successCallback: ((UserPermissionsData) -> Unit)? = null,
        errorCallback: ((Throwable) -> Unit)? = null
    ) {
        UserPermissionsRepository().fetchPermissions(PermissionsCallback(successCallback, errorCallback))
    }

    private class PermissionsCallback(
        private val successCallback: ((UserPermissionsData) -> Unit)?,
        private val errorCallback: ((Throwable) -> Unit)?
    ) : NoOpCallback<UserPermissionsData>() {

        override fun onSuccess(result: UserPermissionsData) {
            super.onSuccess(result)
            UserPermissionsHolder.setPermissions(result)
            // 成功回调
            successCallback?.invoke(result)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // 失败回调
            errorCallback?.invoke(e)
        }
    }
}
