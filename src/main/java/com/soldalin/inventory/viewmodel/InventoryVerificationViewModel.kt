/*
 * Bridges the inventory verification screen and the network calls in InventoryControl. Each
 * request method sends one call and puts its outcome into a matching LiveData field, as success
 * data or as failure data carrying the exception message. observeLiveData ties every field to one
 * handler on the attached activity, so results reach the screen only through those observers.
 * Start and end calls run no handler of their own on success; they query the status again, and the
 * status observer then updates the view. The recycle status query can also load the recycle list,
 * and both end calls share the endCheck field.
 */
package com.soldalin.inventory.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.ch999.commonUI.CustomMsgDialog
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.inventory.activity.InventoryVerificationActivity
import com.soldalin.inventory.bean.InventoryBean
import com.soldalin.inventory.bean.RecycleProCheckBean
import com.soldalin.inventory.bean.SmallBean
import com.soldalin.inventory.control.InventoryControl
import callback2.JsonParser
import okhttp3.Call

/**
 * Typed to InventoryVerificationActivity, so mViewInstance is that activity and each observer can
 * call its handler methods directly.
 */
class InventoryVerificationViewModel : BaseViewModel<InventoryVerificationActivity>() {
    /**
     * Carries the normal check status as a string, the server's integer turned into text, so the
     * handler compares strings, not numbers.
     */
    var status = MutableLiveData<BaseObserverData<String>>()
    var inventoryBean = MutableLiveData<BaseObserverData<InventoryBean>>()
    /**
     * Shared by endCheck and endRecycleCheck; only the recycle path adds the extra tag "1", which
     * lets the handler tell the two apart.
     */
    var endCheck = MutableLiveData<BaseObserverData<Any>>()
    var smallCheck = MutableLiveData<BaseObserverData<Any>>()
    var newSmallList = MutableLiveData<BaseObserverData<PagingBean<SmallBean>>>()
    var mRecycleProCheckStatus = MutableLiveData<BaseObserverData<String>>()
    /**
     * Holds the recycle check list; it is filled by getRecycleProCheckList, either when called
     * directly or when getRecycleProStatus sees status 1.
     */
    var mRecycleProCheckList = MutableLiveData<BaseObserverData<PagingBean<RecycleProCheckBean>>>()
    var mRecycleProCheckItem = MutableLiveData<BaseObserverData<RecycleProCheckBean>>()
    /**
     * Success data here carries a second value, "1" or "0", copied from the isCheck flag of the
     * request that produced it.
     */
    var mBigCheckList = MutableLiveData<BaseObserverData<PagingBean<InventoryBean>>>()

    /**
     * If mViewInstance is null nothing is observed and every later result is dropped; observers
     * are bound to the activity's lifecycle, and LiveData hands an already-set value to an
     * observer once it becomes active.
     */
    override fun observeLiveData() {
        mViewInstance?.apply {
            status.observe(this, Observer {
                handlerCheckStatus(it)
            })
            inventoryBean.observe(this, Observer {
                handlerScanResult(it)
            })
            endCheck.observe(this, Observer {
                handlerEndCheck(it)
            })
            smallCheck.observe(this, Observer {
                handlerSmallCheck(it)
            })
            newSmallList.observe(this, Observer {
                handelerNewSmallList(it)
            })
            mRecycleProCheckStatus.observe(this, Observer {
                handleRecycleProCheckStatus(it)
            })
            mRecycleProCheckList.observe(this, Observer {
                handleRecycleProList(it)
            })
            mRecycleProCheckItem.observe(this, Observer {
                handleRecycleProCheck(it)
            })
            mBigCheckList.observe(this, Observer {
                handleBigCheckList(it)
            })
        }
    }

    /**
     * Reads "status" with getIntValue and posts it as text, for example 2 becomes "2"; a response
     * without that key posts nothing, so the view sees no update.
     */
    fun getCheckStatus(context: Context, areaId: String) {
        InventoryControl.getCheckStatus(context, areaId, object : ResultCallback<JSONObject>(context,
            JsonParser()
        ) {
            override fun onError(call: Call, e: Exception, id: Int) {
                // When the exception has no message the apply block is skipped, so no failure
                // reaches the observer; the same pattern holds in every onError below that writes
                // LiveData.
                e.message?.apply {
                    status.value = BaseObserverData.obtainFailData(this)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                response as JSONObject
                if (response.containsKey("status")) {
                    val it = response.getIntValue("status")
                    status.value = BaseObserverData.obtainSuccData(it.toString())
                }
            }
        })
    }

    /**
     * Sends a JSON body of the form {"id": areaId, "type": type}; the response body is ignored.
     */
    fun startCheck(context: Context, areaId: String, type: String) {
        val json = JSONObject()
        json.put("id", areaId)
        json.put("type", type)
        InventoryControl.startCheck(context, json.toJSONString(), object : ResultCallback<Any>(context,
            JsonParser()
        ) {
            override fun onError(call: Call, e: Exception, id: Int) {
                // Failures here go straight to a toast instead of a LiveData field, so no handler
                // runs for them.
                CustomMsgDialog.showToastDilaog(context, e.message)
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // Refreshes the status on success, and the status observer then updates the
                // screen.
                getCheckStatus(context, areaId)
            }
        })
    }

    /**
     * Same body shape as startCheck, but the second key is "typeFlag" rather than "type".
     */
    fun endCheck(context: Context, areaId: String, flag: String) {
        val json = JSONObject()
        json.put("id", areaId)
        json.put("typeFlag", flag)
        InventoryControl.endCheck(context, json.toJSONString(), object : ResultCallback<Any>(context,
            JsonParser()
        ) {
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.apply {
                    endCheck.value = BaseObserverData.obtainFailData(this)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // Posts the response first and then asks for the status again, so the end-check
                // handler runs before the refreshed status arrives.
                endCheck.value = BaseObserverData.obtainSuccData(response)
                getCheckStatus(context, areaId)
            }
        })
    }

    /**
     * The JSON body comes from the caller unchanged; a successful response is cast to
     * InventoryBean before it is posted.
     */
    fun bigScan(context: Context, json: String) {
        InventoryControl.bigScan(context, json, object :
            ResultCallback<InventoryBean>(context, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.apply {
                    inventoryBean.value = BaseObserverData.obtainFailData(this)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                response as InventoryBean
                inventoryBean.value = BaseObserverData.obtainSuccData(response)
            }
        })
    }

    /**
     * The isCheck flag is sent to the server and also echoed into the posted result, so the
     * handler can tell which kind of list came back.
     */
    fun getBigCheckList(context: Context, areaId: String?, isCheck:Boolean) {
        InventoryControl.getBigCheckList(context, areaId, isCheck, object : ResultCallback<PagingBean<InventoryBean>>(context,
            JsonParser()
        ) {
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.apply {
                    mBigCheckList.value = BaseObserverData.obtainFailData(this)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                response as PagingBean<InventoryBean>
                // For example, isCheck = true posts the page with "1" and false posts it with "0".
                mBigCheckList.value = BaseObserverData.obtainSuccData(response,if(isCheck) "1" else "0")
            }
        })
    }

    /**
     * Posts the raw response untouched; the handler decides how to read it.
     */
    fun smallCheck(context: Context, json: String) {
        InventoryControl.smallCheck(context, json, object :
            ResultCallback<Any>(context, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.apply {
                    smallCheck.value = BaseObserverData.obtainFailData(this)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                smallCheck.value = BaseObserverData.obtainSuccData(response)
            }
        })
    }

    /**
     * Passes the JSON string through unchanged and posts the page cast to PagingBean<SmallBean>.
     */
    fun getNewSmallList(context: Context, json: String) {
        InventoryControl?.getNewSmallList(
            context,
            json,
            object : ResultCallback<PagingBean<SmallBean>>(context, JsonParser()) {
                override fun onSucc(
                    response: Any,
                    extra: String?,
                    extraMsg: String?,
                    id: Int
                ) {
                    newSmallList.value =
                        BaseObserverData.obtainSuccData(response as PagingBean<SmallBean>)
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    e.message?.apply {
                        newSmallList.value = BaseObserverData.obtainFailData(this)
                    }
                }
            })
    }

    /**
     * areaId may be null and is handed to InventoryControl as is.
     */
    fun getRecycleProStatus(context: Context, areaId: String?) {
        InventoryControl.getRecycleProCheckStatus(context, areaId, object : ResultCallback<JSONObject>(context,
            JsonParser()
        ) {
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.apply {
                    mRecycleProCheckStatus.value = BaseObserverData.obtainFailData(this)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                response as JSONObject
                if (response.containsKey("status")) {
                    val it = response.getIntValue("status")
                    // a running check (status 1) also loads its list
                    if (it == 1) {
                        // This request is sent before the status is posted, but both are
                        // asynchronous, so the list may reach its observer before or after the
                        // status does.
                        getRecycleProCheckList(context, areaId)
                    }
                    mRecycleProCheckStatus.value = BaseObserverData.obtainSuccData(it.toString())
                }
            }
        })
    }

    /**
     * Mirrors startCheck for recycle products: failures show a toast, and success refreshes only
     * the recycle status.
     */
    fun startRecycleCheck(context: Context, areaId: String) {
        InventoryControl.startRecycleProCheck(context, areaId, object : ResultCallback<Any>(context,
            JsonParser()
        ) {
            override fun onError(call: Call, e: Exception, id: Int) {
                CustomMsgDialog.showToastDilaog(context, e.message)
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                getRecycleProStatus(context, areaId)
            }
        })
    }

    /**
     * Failures go to the shared endCheck field with no tag, the same way the normal end check
     * reports them.
     */
    fun endRecycleCheck(context: Context, areaId: String) {
        InventoryControl.endRecycleProCheck(context, areaId, object : ResultCallback<Any>(context,
            JsonParser()
        ) {
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.apply {
                    endCheck.value = BaseObserverData.obtainFailData(this)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // The "1" tag marks this success as a recycle end, before the recycle status is
                // queried again.
                endCheck.value = BaseObserverData.obtainSuccData(response,"1")
                getRecycleProStatus(context, areaId)
            }
        })
    }

    /**
     * The three numeric arguments are fixed here, so callers cannot pick other values; each call
     * replaces the whole list value.
     */
    fun getRecycleProCheckList(context: Context, areaId: String?) {
        InventoryControl.getRecycleProCheckList(context, areaId, 1,1,20,object : ResultCallback<PagingBean<RecycleProCheckBean>>(context,
            JsonParser()
        ) {
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.apply {
                    mRecycleProCheckList.value = BaseObserverData.obtainFailData(this)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                response as PagingBean<RecycleProCheckBean>
                mRecycleProCheckList.value = BaseObserverData.obtainSuccData(response)
            }
        })
    }

    /**
     * Sends the result string with the area id and posts the single RecycleProCheckBean the server
     * returns, not a refreshed list.
     */
    fun recycleProCheck(context: Context, areaId: String?,result:String) {
        InventoryControl.recycleProCheck(context, areaId,result, object : ResultCallback<RecycleProCheckBean>(context,
            JsonParser()
        ) {
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.apply {
                    mRecycleProCheckItem.value = BaseObserverData.obtainFailData(this)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                mRecycleProCheckItem.value = BaseObserverData.obtainSuccData(response as RecycleProCheckBean)
            }
        })
    }
}
