/*
 * Loads certificate details for a chosen type and submits certificate applications, publishing
 * each network result through a LiveData that the bound CertificateApplicationActivity observes.
 * initView must store a context before either request runs, because both requests hand mContext to
 * HomeControl and to the ResultCallback. Successful responses are wrapped with obtainSuccData and
 * failures with obtainFailData, and observeLiveData sends certBean to handleCert and commitResult
 * to handleCommmit.
 */
package com.soldalin.home.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseObserverData.Companion.obtainFailData
import com.ch999.soldalin.base.viewmodel.BaseObserverData.Companion.obtainSuccData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.home.activity.CertificateApplicationActivity
import com.soldalin.home.bean.CertBean
import com.soldalin.home.control.HomeControl
import callback2.JsonParser
import okhttp3.Call

class CertificateApplicationViewModel : BaseViewModel<CertificateApplicationActivity>() {


    /**
     * This is lateinit, so calling getCertAppPcType or commitCertApp before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private var certBean = MutableLiveData<BaseObserverData<CertBean>>()
    private var commitResult = MutableLiveData<BaseObserverData<Any>>()


    /**
     * The observers use the view instance as their lifecycle owner, so they only receive values
     * while it is active; if mViewInstance is null, no observer is registered and results are
     * dropped.
     */
    override fun observeLiveData() {
        mViewInstance?.apply {
            certBean.observe(this, object : Observer<BaseObserverData<CertBean>> {
                override fun onChanged(result: BaseObserverData<CertBean>) {
                   handleCert(result)
                }
            })

            commitResult.observe(this, object : Observer<BaseObserverData<Any>> {
                override fun onChanged(result: BaseObserverData<Any>) {
                    handleCommmit(result)
                }
            })
        }
    }

    fun initView(context: Context) {
        mContext = context
    }

    /**
     *  获取证书信息
     * @param key 证书类型
     */
    fun getCertAppPcType(key: String) {
        val serial = JsonParser()
        HomeControl.getCertAppPcType(mContext, key, object: ResultCallback<CertBean>(mContext, serial){
            override fun onSucc(result: Any, extra: String?, forward: String?, id: Int) {
                // The cast assumes the parser produced a CertBean; any other result type throws
                // ClassCastException here.
                certBean.value = obtainSuccData(result as CertBean)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                // An exception with a null message sets no value, so the activity is not told
                // about that failure; the same holds for commitCertApp below.
                e.message?.let { certBean.value = obtainFailData(it) }
            }
        })
    }

    /**
     *  提交证书申请
     */
    fun commitCertApp(json:String){
        val serial = JsonParser()
        HomeControl.commitCertApp(mContext, json, object :ResultCallback<Any>(mContext, serial){
            override fun onSucc(result: Any, extra: String?, forward: String?, id: Int) {
                commitResult.value = obtainSuccData(result)
            }
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.let { commitResult.value = obtainFailData(it) }
            }

        })
    }

}
