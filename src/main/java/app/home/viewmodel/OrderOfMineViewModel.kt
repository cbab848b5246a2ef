/*
 * Fetches the user's recent order searches for OrderOfMineActivity and publishes the outcome in a
 * public LiveData. Because loadData registers nothing, the activity must observe
 * recentSearchLiveData itself before results arrive.
 */
package app.home.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import okhttp3.Call
import app.sydezo.SydeZoApi
import callback2.JsonParser
import com.soldalin.home.activity.OrderOfMineActivity
import com.soldalin.home.bean.ListRecentSearchBean

class OrderOfMineViewModel : BaseViewModel<OrderOfMineActivity>() {

    val recentSearchLiveData = MutableLiveData<Resource<ListRecentSearchBean?>>()

    override fun loadData() {
    }

    /**
     * The context is passed on each call and used for the request and the validator, so nothing is
     * stored.
     */
    fun loadRecentSearches(context: Context) {
        SydeZoApi.fetchLatestOrders(
            context,
            object : JsonResponseValidator<ListRecentSearchBean>(context, JsonParser()) {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    // An exception with no message posts an error Resource with an empty string.
                    recentSearchLiveData.postValue(Resource.error(e.message ?: ""))
                }

                override fun onSucc(
                    response: Any,
                    extra: String?,
                    extraMsg: String?,
                    id: Int
                ) {
                    recentSearchLiveData.postValue(Resource.success(response as ListRecentSearchBean))
                }
            }
        )
    }

}
