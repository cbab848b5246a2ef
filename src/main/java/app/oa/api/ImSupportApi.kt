/*
 * Loads two things from the OA app API with GET: the current user's IM info and the full partner
 * support list. Each result is wrapped in a Resource and posted to the caller's LiveData. Each
 * request is tagged with whatever activity is on top at the moment of the call.
 */
package app.oa.api

import androidx.lifecycle.MutableLiveData
import app.common.ActivityResponseValidator
import app.common.AppConfig
import app.common.mvvm.Resource
import app.network.DownloadRequestBuilder
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.soldalin.base.bean.APPIMInfoBean
import com.ch999.soldalin.user.bean.SoldalinDockingServiceData
import okhttp3.Call

class ImSupportApi {

    fun getBaseUrl(): String {
        return AppConfig.moaUrl + "/small-oa/app/api/"
    }

    // 获取App用户IM信息
    fun loadAppImInfo(appIMInfoLiveData: MutableLiveData<Resource<APPIMInfoBean>>) {
        DownloadRequestBuilder()
            .get()
            .withUrl(getBaseUrl() + "sys-user/app/im/encryptString")
            .withTag(ActivityUtils.getTopActivity())
            .build()
            .execute(object : ActivityResponseValidator<APPIMInfoBean>(){
                // The cast throws ClassCastException if the response is not an APPIMInfoBean,
                // including when it is null, because the target type is non-null.
                override fun onSucc(response: Any?, msg: String?, extra: String?, code: Int) {
        response as APPIMInfoBean
                    appIMInfoLiveData.postValue(Resource.success(response))
                }

                override fun onError(call: Call, e: Exception, code: Int) {
                    // When the exception has no message, the elvis return exits without posting,
                    // so observers get no error state in that case.
                    appIMInfoLiveData.postValue(Resource.error(e.message ?: return))
                }

            })
    }

    /**
     * Mirrors loadAppImInfo for SoldalinDockingServiceData, with the same cast and error-message
     * rules.
     */
    fun loadSupportList(supporListLiveData: MutableLiveData<Resource<SoldalinDockingServiceData>>) {
        DownloadRequestBuilder()
            .get()
            .withUrl(getBaseUrl() + "partner-support/listAll/v1")
            .withTag(ActivityUtils.getTopActivity())
            .build()
            .execute(object : ActivityResponseValidator<SoldalinDockingServiceData>(){
                override fun onSucc(response: Any?, msg: String?, extra: String?, code: Int) {
        response as SoldalinDockingServiceData
                    supporListLiveData.postValue(Resource.success(response))
                }

                override fun onError(call: Call, e: Exception, code: Int) {
                    supporListLiveData.postValue(Resource.error(e.message ?: return))
                }

            })
    }
}
