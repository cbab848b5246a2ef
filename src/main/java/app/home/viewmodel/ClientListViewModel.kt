/*
 * Fetches one page of the user's customers, filtered by keyword, through SydeZoApi. The outcome is
 * posted to clientListResult as a Resource. Observing that LiveData is left to the caller, because
 * loadData registers nothing.
 */
package app.home.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.sydezo.SydeZoApi
import callback2.JsonParser
import com.ch999.soldalin.base.bean.PagingBean
import com.soldalin.home.activity.ClientListActivity
import com.soldalin.home.bean.ClientListBean
import okhttp3.Call

class ClientListViewModel : BaseViewModel<ClientListActivity>() {
    val clientListResult = MutableLiveData<Resource<PagingBean<ClientListBean>>>()

    override fun loadData() {

    }

    fun loadClientList(context: Context, page: Int, keyword: String) {
        SydeZoApi.fetchMyCustomers(context,
            page, keyword,
            object : JsonResponseValidator<PagingBean<ClientListBean>>(context, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // An exception with no message posts an error whose text is an empty string.
                    clientListResult.value = Resource.error(e.message ?: "")
                }

                override fun onSucc(response: Any, info: String?, msg: String?, id: Int) {
                    // The safe cast turns a response of any other type into a success with null
                    // data. Because of type erasure, the ClientListBean element type is not
                    // checked.
                    clientListResult.value =
                        Resource.success(response as? PagingBean<ClientListBean>)
                }

            })
    }
}
