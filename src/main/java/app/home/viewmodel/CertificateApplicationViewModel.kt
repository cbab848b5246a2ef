/*
 * Wraps two certificate requests made through SydeZoApi and reports their outcomes through
 * LiveData. loadCertificate posts to certResult and submitCertificate posts to submitResult. Each
 * outcome is wrapped as Resource.success or Resource.error. loadData routes these to the attached
 * activity's onDeviceInfoLoaded and onSubmitResult. setContext has to run before either request,
 * because both the API call and the response validator take mContext.
 */
package app.home.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.sydezo.SydeZoApi
import callback2.JsonParser
import com.soldalin.home.activity.CertificateApplicationActivity
import com.soldalin.home.bean.CertBean
import okhttp3.Call

class CertificateApplicationViewModel :
    BaseViewModel<CertificateApplicationActivity>() {

    val certResult = MutableLiveData<Resource<CertBean>>()
    val submitResult = MutableLiveData<Resource<Any>>()

    /**
     * Until setContext assigns this, any call to submitCertificate or loadCertificate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    override fun loadData() {
        view?.let {
            // The activity is the lifecycle owner, so updates stop reaching it once it is
            // destroyed. If view is null, no observer is registered and posted results go unheard.
            certResult.observe(it) { res ->
                it.onDeviceInfoLoaded(res)
            }
            submitResult.observe(it) { res ->
                it.onSubmitResult(res)
            }
        }

    }


    fun submitCertificate(json: String) {
        SydeZoApi.applyCertificate(mContext,
            json,
            object : JsonResponseValidator<Any>(mContext, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // An exception with a null message posts its string form, so observers still
                    // see that failure.
                    (e.message ?: e.toString()).let {
                        submitResult.value = Resource.error(it)
                    }
                }

                override fun onSucc(response: Any, info: String?, msg: String?, id: Int) {
                    // The parsed response is posted without a cast, because this stream is typed
                    // Resource<Any>.
                    submitResult.value = Resource.success(response)
                }

            })
    }


    fun loadCertificate(key: String) {
        SydeZoApi.fetchCertRelateInfo(
            mContext,
            key,
            object : JsonResponseValidator<CertBean>(mContext, JsonParser()) {

                override fun onError(call: Call, e: Exception, id: Int) {
                    (e.message ?: e.toString()).let {
                        certResult.value = Resource.error(it)
                    }
                }

                override fun onSucc(response: Any, info: String?, msg: String?, id: Int) {
                    // A null response becomes a success with null data. A non-null response of
                    // another type throws ClassCastException here.
                    certResult.value = Resource.success(response as CertBean?)
                }

            })
    }

    fun setContext(context: Context) {
        mContext = context
    }
}
