/*
 * Sends the requests of the forgot-password flow: sending a code, verifying it, submitting the new
 * password, and reading a password hint. Most steps exist twice: a Tenant variant that targets the
 * tenant cloud API, and a plain variant that targets the OA server under AppConfig.moaUrl. Tenant
 * variants read the sp_key_is_test_url preference on every call, so changing it affects the next
 * request without rebuilding this object. Callers supply the JSON body as a ready string; nothing
 * here builds or checks it.
 */
package app.oa.api

import android.content.Context
import app.common.ActivityResponseValidator
import app.common.AppConfig
import app.common.JsonResponseValidator
import app.network.DownloadRequestBuilder
import storage.SpHelper
import com.ch999.soldalin.user.bean.NotifyHintBean
import com.ch999.soldalin.user.bean.VerifyCodeBean

/**
 * 忘记密码相关 API
 */
class ForgetPasswordApi {

    companion object

    // 租户云 API 基础路由，isTest 为 true 时使用测试环境
    fun getTenantBaseUrl(isTest: Boolean): String {
        // Example: with the flag true this yields AppConfig.testBaseUrl followed by
        // /cloudapi_nc/small-saas-dc/api/tenant/app/. The trailing slash is why callers append
        // paths such as forget-pwd/v1 without a leading one.
        return (if (isTest) AppConfig.testBaseUrl else AppConfig.baseUrl) + "/cloudapi_nc/small-saas-dc/api/tenant/app/"
    }

    fun submitForgetPasswordTenant(
        context: Context,
        jsonStr: String,
        resultCallback: JsonResponseValidator<Any>
    ) {
        // The preference defaults to false when it was never set, so the production base is used
        // unless true has been stored.
        DownloadRequestBuilder()
            .post()
            .withUrl(getTenantBaseUrl(SpHelper.getBoolean("sp_key_is_test_url", false)) + "forget-pwd/v1")
            .setTextContent(jsonStr)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 提交忘记密码
     */
    fun submitForgetPassword(
        context: Context,
        jsonStr: String,
        resultCallback: JsonResponseValidator<Any>
    ) {
        // Takes the same body and callback as the tenant variant; only the host and path differ.
        DownloadRequestBuilder()
            .post()
            .withUrl(AppConfig.moaUrl + "/small-oa/sys-user-api/forget-pwd/v1")
            .setTextContent(jsonStr)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 获取忘记密码验证码
     */
    fun sendForgetPasswordCodeTenant(
        context: Context,
        jsonStr: String,
        resultCallback: JsonResponseValidator<Any>
    ) {
        DownloadRequestBuilder()
            .post()
            .withUrl(getTenantBaseUrl(SpHelper.getBoolean("sp_key_is_test_url", false)) + "forget-pwd/send-code/v1")
            .setTextContent(jsonStr)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 获取忘记密码验证码
     */
    fun sendForgetPasswordCode(
        context: Context,
        jsonStr: String,
        resultCallback: JsonResponseValidator<Any>
    ) {
        DownloadRequestBuilder()
            .post()
            .withUrl(AppConfig.moaUrl + "/small-oa/sys-user-api/forget-pwd/send-code/v1")
            .setTextContent(jsonStr)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 校验忘记密码验证码
     */
    fun verifyForgetPasswordCodeTenant(
        context: Context,
        jsonStr: String,
        resultCallback: ActivityResponseValidator<VerifyCodeBean>
    ) {
        // Verification results go to an ActivityResponseValidator typed to VerifyCodeBean, unlike
        // the send and submit calls, which take a JsonResponseValidator of Any.
        DownloadRequestBuilder()
            .post()
            .withUrl(getTenantBaseUrl(SpHelper.getBoolean("sp_key_is_test_url", false)) + "forget-pwd/verification-code/v1")
            .setTextContent(jsonStr)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 校验忘记密码验证码
     */
    fun verifyForgetPasswordCode(
        context: Context,
        jsonStr: String,
        resultCallback: ActivityResponseValidator<VerifyCodeBean>
    ) {
        DownloadRequestBuilder()
            .post()
            .withUrl(AppConfig.moaUrl + "/small-oa/sys-user-api/forget-pwd/verification-code/v1")
            .setTextContent(jsonStr)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun getPasswordNotify(
        context: Context,
        resultCallback: ActivityResponseValidator<NotifyHintBean>
    ) {
        // A GET with no body, so only the URL and tag are set.
        // UserAccountApi.getTenantPasswordNotify builds the same URL from the same preference.
        DownloadRequestBuilder()
            .get()
            .withUrl(getTenantBaseUrl(SpHelper.getBoolean("sp_key_is_test_url", false)) + "get-password-notify/v1")
            .withTag(context)
            .build()
            .execute(resultCallback)

    }
}
