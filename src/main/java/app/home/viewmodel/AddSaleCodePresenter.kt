/*
 * Passes requests straight to SydeZoApi and keeps no state of its own apart from a context. Each
 * of the two addWxQrCode calls is given a different LiveData, so the activity can observe the
 * first request and a later state check separately even though both hit the same call.
 */
package app.home.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.sydezo.SydeZoApi
import com.soldalin.home.activity.AddSaleCodeActivity
import com.soldalin.home.bean.AddCodeData

class AddSaleCodePresenter : BaseViewModel<AddSaleCodeActivity>() {
    val addCodeLiveData = MutableLiveData<Result<AddCodeData>>()
    val addCodeStateLiveData = MutableLiveData<Result<AddCodeData>>()

    /**
     * Set only through initContext. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    fun dismissMessage(msgId: String) {
        SydeZoApi.updateMessageStatus(msgId)
    }

    fun requestAddCode(isCustomer: Boolean) {
        SydeZoApi.addWxQrCode(isCustomer, addCodeLiveData)
    }

    fun initContext(context: Context) {
        this.context = context
    }

    /**
     * Same request as requestAddCode, but the result goes to addCodeStateLiveData, leaving
     * addCodeLiveData observers untouched.
     */
    fun requestAddCodeState(isCustomer: Boolean) {
        SydeZoApi.addWxQrCode(isCustomer, addCodeStateLiveData)
    }

    override fun loadData() {
        // 暂无默认数据加载逻辑
    }
}
