/*
 * Looks up user information by mobile number and hands the parsed HomeSearchBean to
 * HomeSearchActivity through mSearchData, which observeLiveData routes to handSearchData.
 * initViewModel must run first, because search dereferences mContext with !! and throws a
 * NullPointerException otherwise.
 */
package com.soldalin.home.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.ch999.View.MDProgressDialog
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseObserverData.Companion.obtainFailData
import com.ch999.soldalin.base.viewmodel.BaseObserverData.Companion.obtainSuccData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.home.activity.HomeSearchActivity
import com.soldalin.home.bean.HomeSearchBean
import com.soldalin.home.control.HomeControl
import callback2.JsonParser
import okhttp3.Call

class HomeSearchViewModel : BaseViewModel<HomeSearchActivity>() {
    private val mSearchData = MutableLiveData<BaseObserverData<HomeSearchBean>>()
    private var mProgressDialog: MDProgressDialog? = null
    private var mContext: Context? = null

    override fun observeLiveData() {
        mViewInstance?.apply {
            // Bound to the activity's lifecycle, so results arriving after it is destroyed are not
            // delivered.
            mSearchData.observe(this, object : Observer<BaseObserverData<HomeSearchBean>> {
                override fun onChanged(result: BaseObserverData<HomeSearchBean>) {
                    handSearchData(result)
                }
            })
        }
    }

    fun initViewModel(context: Context) {
        mContext = context

        mProgressDialog = MDProgressDialog(mContext)
    }

    /**
     * 搜索
     */
    fun search(userMobile: String) {
        // The body holds a single field: for input "123" the request sends {"userMobile":"123"}.
        var jsonObject = JSONObject()
        jsonObject.put("userMobile", userMobile)
        HomeControl.searchUserInfo(mContext!!, jsonObject.toJSONString(),
                object : ResultCallback<HomeSearchBean>(mContext, JsonParser()) {
                    // A failure whose exception has no message leaves mSearchData unchanged, so
                    // handSearchData is not called for it.
                    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                        e.message?.let {
                            mSearchData.value = obtainFailData(it)
                        }
                    }

                    override fun onSucc(result: Any, extra: String?, forward: String?, id: Int) {
                        // Setting value directly requires this callback to run on the main thread,
                        // as LiveData.setValue demands.
                        mSearchData.value = obtainSuccData(result as HomeSearchBean)
                    }
                })
    }

}
