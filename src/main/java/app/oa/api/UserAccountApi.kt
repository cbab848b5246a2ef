/*
 * A singleton that holds the account requests, covering login, tenant setup, profile data and
 * device authorization. It uses two bases: the OA app API under AppConfig.moaUrl, and a cloud API
 * whose host depends on a test flag that is either passed in or read from the sp_key_is_test_url
 * preference. Bodies built here are HashMaps serialized with fastjson into the text content. The
 * personal-center and watermark calls go through HttpClient instead of DownloadRequestBuilder.
 * launchTenantEntry writes false into the preference, so later calls that read it use the
 * production base.
 */
package app.oa.api

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.ActivityResponseValidator
import app.common.AppConfig
import app.common.JsonResponseValidator
import com.alibaba.fastjson.JSON
import app.net.callback.NoOpCallback
import app.network.DownloadRequestBuilder
import storage.SpHelper
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.bean.TenantListData
import com.ch999.soldalin.base.bean.WaterMarkConfigBean
import com.ch999.soldalin.user.bean.MineData
import com.ch999.soldalin.user.bean.NotifyHintBean
import com.ch999.soldalin.user.bean.TenantLoginBean
import http.HttpClient

object UserAccountApi {

    fun getAppBaseUrl(): String {
        return AppConfig.moaUrl + "/small-oa/app/api/"
    }

    /**
     * Example: isTest false gives AppConfig.baseUrl + /cloudapi_nc/small-saas-dc/api/, and
     * appending tenant/app/login/v2 yields the login URL. Because of the ending slash, appended
     * paths must not start with one.
     */
    fun getCloudBaseUrl(isTest: Boolean): String {
        return "${(if (isTest) AppConfig.testBaseUrl else AppConfig.baseUrl)}/cloudapi_nc/small-saas-dc/api/"
    }

    fun getTenantPasswordNotify(
        context: Context,
        resultCallback: ActivityResponseValidator<NotifyHintBean>
    ) {
        // The flag is read on each call with a default of false, unlike loginTenant and
        // loadTenantConfig, which take isTest from the caller.
        val isTest = SpHelper.getBoolean("sp_key_is_test_url", false)
        DownloadRequestBuilder()
            .get()
            .withUrl("${getCloudBaseUrl(isTest)}tenant/app/get-password-notify/v1")
            .withTag(context)
            .build()
            .execute(resultCallback)

    }

    /**
     * 登录oa
     */
    fun loginTenant(
        isTest: Boolean,
        context: Context,
        telephone: String,
        password: String,
        resultCallback: ActivityResponseValidator<TenantListData>
    ) {
        // fastjson turns the map into a JSON object with telephone and password string fields;
        // loginOa sends the same shape to the OA path instead.
        val map = HashMap<String, String>()
        map["telephone"] = telephone
        map["password"] = password

        DownloadRequestBuilder()
            .post()
            .withUrl(getCloudBaseUrl(isTest) + "tenant/app/login/v2")
            .setTextContent(JSON.toJSONString(map))
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    /**
     * 登录oa
     */
    fun loginOa(
        context: Context,
        telephone: String,
        password: String,
        resultCallback: JsonResponseValidator<TenantLoginBean>
    ) {
        val map = HashMap<String, String>()
        map["telephone"] = telephone
        map["password"] = password

        DownloadRequestBuilder()
            .post()
            .withUrl(getAppBaseUrl() + "sys-user/login/oa/v1")
            .setTextContent(JSON.toJSONString(map))
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    // OA 中的配置
    fun loadTenantConfig(
        isTest: Boolean,
        context: Context,
        telephone: String,
        resultCallback: JsonResponseValidator<LoginBean>
    ) {
        val map = HashMap<String, String>()
        map["telephone"] = telephone
        // xtenant comes from AppConfig rather than from a parameter, so every config request
        // carries the app's configured tenant id.
        map["xtenant"] = AppConfig.tenantId

        DownloadRequestBuilder()
            .post()
            .withUrl(getCloudBaseUrl(isTest) + "tenant/config/v2")
            .setTextContent(JSON.toJSONString(map))
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun loadWaterMarkConfig(resultCallback: NoOpCallback<WaterMarkConfigBean>) {
        HttpClient.getAs(WaterMarkConfigBean::class.java, AppConfig.moaUrl + "/small-oa/api/watermark/app/detail/v1")
            .execute(resultCallback)
    }

    fun loadMineData(callback: NoOpCallback<MineData>) {
        HttpClient.getAs(MineData::class.java, getAppBaseUrl() + "sys-user/personal-center/v4")
            .execute(callback)
    }

    /**
     * Hits the same personal-center v4 URL as loadMineData, but delivers through LiveData and adds
     * fixedVolume to the request.
     */
    fun loadMineDataLive(liveData: MutableLiveData<Result<MineData>>) {
        HttpClient.getAs(MineData::class.java, getAppBaseUrl() + "sys-user/personal-center/v4")
            .fixedVolume()
            .bindResult(liveData)
    }

    fun changeAvatar(
        context: Context,
        json: String,
        resultCallback: JsonResponseValidator<String>
    ) {
        DownloadRequestBuilder()
            .post()
            .withUrl(getAppBaseUrl() + "sys-user/change-avatar/v1")
            .setTextContent(json)
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun launchTenantEntry(
        context: Context,
        content: String,
        tenantId: String,
        resultCallback: JsonResponseValidator<LoginBean>
    ) {
        // isTest is a constant false, so the stored preference is overwritten and this entry call
        // always goes to the production cloud base.
        val isTest = false
        // 移除测试入口
        SpHelper.putBoolean("sp_key_is_test_url", isTest)
        val map = HashMap<String, String>()
        map["content"] = content
        // The tenantId argument is sent under the nameSpaceId key, not as xtenant.
        map["nameSpaceId"] = tenantId
        DownloadRequestBuilder()
            .post()
            .withUrl(getCloudBaseUrl(isTest) + "tenant/app-launch/entry/v1")
            .setTextContent(JSON.toJSONString(map))
            .withTag(context)
            .build()
            .execute(resultCallback)
    }

    fun applyDeviceAuth(
        context: Context,
        telephone: String,
        comment: String,
        resultCallback: JsonResponseValidator<Boolean>
    ) {
        // The map is filled inside also and then serialized the same way as the login bodies.
        val map = HashMap<String, String>()
            .also {

            it["telephone"] = telephone
            it["comment"] = comment
        }
        // Unlike the login and config calls, this one goes to the OA host under moaUrl rather than
        // the cloud base.
        DownloadRequestBuilder()
            .post()
            .withUrl(AppConfig.moaUrl + "/small-oa/sys/user/device/apply/v1")
            .setTextContent(JSON.toJSONString(map))
            .withTag(context)
            .build()
            .execute(resultCallback)

    }
}
