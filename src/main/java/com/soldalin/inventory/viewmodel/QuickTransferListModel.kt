/*
 * Runs the quick-transfer scan and commit requests through InventoryControl and passes each
 * outcome to QuickTransferListActivity through two LiveData channels. Each request wraps its
 * success or failure in BaseObserverData and sets it on its own MutableLiveData. observeLiveData
 * must have run against an attached view for handleScanResult and handleCommitResult to receive
 * these results.
 */
package com.soldalin.inventory.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.inventory.activity.QuickTransferListActivity
import com.soldalin.inventory.bean.QuickTransferProBean
import com.soldalin.inventory.control.InventoryControl
import callback2.JsonParser

import okhttp3.Call

class QuickTransferListModel : BaseViewModel<QuickTransferListActivity>() {
    private val mScanResult = MutableLiveData<BaseObserverData<QuickTransferProBean>>()
    private val mCommitResult = MutableLiveData<BaseObserverData<String>>()

    /**
     * Registers with the activity as the lifecycle owner, so updates stop when it is destroyed; if
     * mViewInstance is null, nothing is observed.
     */
    override fun observeLiveData() {
        mViewInstance?.run {
            mScanResult.observe(this) {
                handleScanResult(it)
            }
            mCommitResult.observe(this) {
                handleCommitResult(it)
            }
        }
    }

    fun scanQuickTransferProduct(context: Context, areaId: String?, scanCode: String) {
        InventoryControl.scanQuickTransferProduct(context, areaId, scanCode,
                object : ResultCallback<QuickTransferProBean>(context, JsonParser()) {
                    // Only an exception that has a message becomes fail data; one with a null
                    // message sets nothing, so the view gets no callback at all.
                    override fun onError(call: Call, e: Exception, id: Int) {
                        e.message?.let {
                            mScanResult.value = BaseObserverData.obtainFailData(it)
                        }
                    }

                    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                        mScanResult.value = BaseObserverData.obtainSuccData(response as QuickTransferProBean)
                    }
                })
    }

    fun commitQuickTransferProduct(context: Context, json: String) {
        InventoryControl.commitQuickTransferProduct(context, json,
                object : ResultCallback<String>(context, JsonParser()) {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        e.message?.let {
                            mCommitResult.value = BaseObserverData.obtainFailData(it)
                        }
                    }

                    override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                        // Carries extraMsg along with the string result; the !! requires the
                        // server to supply it, or a NullPointerException is thrown here.
                        mCommitResult.value = BaseObserverData.obtainSuccData(response as String, extraMsg!!)
                    }
                })
    }

}
