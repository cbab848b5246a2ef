/*
 * Fetches the current user's order panels with a GET request and flattens the grouped response
 * into one list for display. fetchOrderPanels builds the URL from AppConfig.moaUrl and the user id
 * of the top activity. OrderPanelsCallback then turns each group into a title item followed by its
 * value items and posts success. A request error posts an error whose text is empty if the
 * exception has none.
 */
package app.ordersystem

import androidx.lifecycle.MutableLiveData
import app.common.ActivityResponseValidator
import app.common.AppConfig
import app.common.mvvm.Resource
import com.blankj.utilcode.util.ActivityUtils
import com.ch999.soldalin.base.database.UserDatabase
import com.soldalin.menu.bean.OrderPanelsEntity
import okhttp3.Call
import app.network.DownloadRequestBuilder

class OrderPanelsRepository {

    /**
     * 加载订单面板列表
     * @param businessType 业务类型
     * @param liveData 结果容器，传递处理后的面板列表
     */
    fun fetchOrderPanels(
        businessType: Int,
        liveData: MutableLiveData<Resource<List<OrderPanelsEntity.ListBean.ChildrenBean>>>
    ) {
        // Both the user lookup and the request tag use whichever activity is on top when the call
        // is made.
        DownloadRequestBuilder().get()
            .withUrl("${AppConfig.moaUrl}/small-oa/app/api/todo/order/detail/${UserDatabase.getCurrentUser(ActivityUtils.getTopActivity()).userId}/v1").addParam("businessType", businessType)
            .withTag(ActivityUtils.getTopActivity())
            .build()
            .enqueue(OrderPanelsCallback(liveData))
    }

    /**
     * 回调：把面板分组展开为标题项和子项后更新 LiveData
     */
    class OrderPanelsCallback(
        private val liveData: MutableLiveData<Resource<List<OrderPanelsEntity.ListBean.ChildrenBean>>>
    ) : ActivityResponseValidator<OrderPanelsEntity>() {

        override fun onSucc(response: Any?, t: String?, errorMsg: String?, id: Int) {
        response as OrderPanelsEntity
            val list = mutableListOf<OrderPanelsEntity.ListBean.ChildrenBean>()
            // Example: group A with children x and y, then group B with none, gives [title A, x,
            // y, title B]. A null list posts an empty success.
            response.list?.forEach { it ->
                // 标题项
                list.add(
                    OrderPanelsEntity.ListBean.ChildrenBean(OrderPanelsEntity.TITLE_COLUMN).apply {
                        label = it.name
                    }
                )
                // 子项
                it.children?.forEach {
                    list.add(
                        OrderPanelsEntity.ListBean.ChildrenBean(OrderPanelsEntity.VALUE_COLUMN).apply {
                            // Inside apply, bare names are the new item's fields, and it is the
                            // source child from the inner forEach.
                            label = it.label
                            link = it.link
                            icon = it.icon
                            size = it.size
                        }
                    )
                }
            }
            liveData.value = Resource.success(list)
        }

        override fun onError(call: Call, e: Exception, id: Int) {
            liveData.value = Resource.error(e.message ?: "")
        }
    }
}
