/*
 * Reads the current user's info from the user API, either through a caller's callback or as a
 * suspending check of named permissions.
 */
package app.base.network

import app.net.callback.NoOpCallback
import app.util4.ServerConfig
import com.ch999.soldalin.base.bean.UserPermissionsData
import http.HttpClient

class UserPermissionsRepository : ServerConfig() {

    /**
     * The getter rebuilds the URL from getBaseUrl() on each access.
     */
    val url: String get() = getBaseUrl() + "/sys-user-api/current-user-info/v1"

    fun fetchPermissions(callback: NoOpCallback<UserPermissionsData>) {
        HttpClient.getAs(UserPermissionsData::class.java, url).executeAsync(callback)
    }

    /**
     * A failed request is returned as a failure, and a null permission list counts as empty, so
     * every flag is false.
     */
    suspend fun getBusinessPermission(permissions: List<String>): Result<BooleanArray> {
        val response = HttpClient.getAs(UserPermissionsData::class.java, url).awaitResult()
        return if (response.isSuccess) {
            try {
                val result = response.getOrThrow()
                val userPermissions = result.permission ?: emptyList()
                // One flag per requested permission, in the requested order
                Result.success(permissions.map {
                    userPermissions.contains(it)
                }.toBooleanArray())
            } catch (e: Throwable) {
                Result.failure(e)
            }
        } else {
            // exceptionOrNull() is non-null here because isSuccess was false.
            Result.failure(response.exceptionOrNull()!!)
        }
    }
}
