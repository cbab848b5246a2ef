/*
 * Fetches recent orders from the moaUrl host when onSearchCleared is called and renders up to
 * three of them in the category section, with a "more" link when the response provides one. The
 * request runs in the activity's lifecycleScope, so it is cancelled if the activity is destroyed
 * before the response arrives.
 */
package com.soldalin.home.search.history

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.lib.helper.BaseLifecycleHelper
import com.soldalin.home.bean.ListRecentSearchBean
import app.common.AppConfig
import app.common.showErrorIfFailed
import app.databinding.HomeSearchBinding
import http.HttpClient
import kotlinx.coroutines.launch
import home.search.RecentOrderAdapter
import home.search.SearchClearListener
import app.util4.PageRouter

internal class DefaultHomeSearchRecentOrderHelper(
    private val activity: AppCompatActivity,
    private val bindingProvider: () -> HomeSearchBinding
) : BaseLifecycleHelper(activity), SearchClearListener {

    private fun binding(): HomeSearchBinding = bindingProvider()

    /**
     * 加载最近订单
     */
    override fun onSearchCleared() {
        activity.lifecycleScope.launch {
            HttpClient.postAs(
                ListRecentSearchBean::class.java,
                "${AppConfig.moaUrl}/small-oa/app/api/common/order/latest/v1"
            ).awaitResult().showErrorIfFailed().onSuccess {
                // Only a successful result reaches rendering; on failure the section keeps
                // whatever it showed before.
                renderRecentOrder(it)
            }
        }
    }

    /**
     * 渲染最近订单数据
     */
    private fun renderRecentOrder(bean: ListRecentSearchBean) {
        binding().categoryBinding.let { categoryBinding ->
            (bean.list ?: emptyList()).let {
                // A null list counts as empty and hides the whole section, including the more
                // link.
                categoryBinding.root.isVisible = it.isNotEmpty()
                if (categoryBinding.root.isVisible) {
                    (categoryBinding.recyclerView.adapter as? RecentOrderAdapter ?: run {
                        RecentOrderAdapter().apply {
                            categoryBinding.recyclerView.layoutManager = LinearLayoutManager(categoryBinding.recyclerView.context)
                            categoryBinding.recyclerView.adapter = this
                        }
                    }).setList(it.take(3))
                    // take(3) caps the rows, so five orders show three; the more link appears only
                    // when the link is non-empty.
                    categoryBinding.tvMore.isVisible = !bean.link.isNullOrEmpty()
                    if (categoryBinding.tvMore.isVisible) {
                        // Each render sets this listener again, so it opens the link from the
                        // latest response that had one.
                        categoryBinding.tvMore.setOnClickListener { view ->
                            PageRouter.openUrl(view.context, bean.link)
                        }
                    }
                }
            }
        }
    }
}
