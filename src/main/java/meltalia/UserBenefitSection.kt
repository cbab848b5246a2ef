/*
 * Builds the user-benefit rows of a search result list in two passes. The first appendItems call
 * only fires a network request and adds nothing. When that request succeeds, the result is stored
 * and reassembleData runs, so the caller can rebuild its list and call appendItems again, which
 * then appends the benefit rows.
 */
package meltalia

import app.common.AppConfig
import app.net.callback.NoOpCallback
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.soldalin.home.search.model.data.HomeSearchItemData
import com.soldalin.home.search.model.data.HomeSearchUserBenefitData
import http.HttpClient

class UserBenefitSection(
    private val phoneNumber: String?,
    private val searchStatus: Int,
    private val reassembleData: () -> Unit,
) {
    private var loaded = false
    private var benefitData: HomeSearchUserBenefitData? = null

    fun appendItems(list: MutableList<MultiItemEntity>) {
        // The first call only starts the request; items are added once the data has arrived
        if (!loaded) {
            loaded = true
            requestBenefits()
            return
        }
        // Before the response arrives, or if it never succeeds, later calls add nothing. loaded is
        // never reset, so each instance makes only one request.
        val data = benefitData ?: return
        list.add(UserMeltaLiaItem(data))
        data.recyclePrices?.let {
            list.add(MeltaLiaSearchItem.fromRecycle(it))
        }
        data.stickerPackages?.takeIf { !it.title.isNullOrEmpty() }?.let {
            list.add(MeltaLiaSearchItem.fromPackage(it))
        }
        data.casePackages?.takeIf { !it.title.isNullOrEmpty() }?.let {
            list.add(MeltaLiaSearchItem.fromPackage(it))
        }
        data.services?.takeIf { !it.title.isNullOrEmpty() }?.let {
            list.add(MeltaLiaSearchItem.fromService(it))
        }
        (list.lastOrNull() as? HomeSearchItemData)?.isLast = true
    }

    private fun requestBenefits() {
        HttpClient.getAs(
            HomeSearchUserBenefitData::class.java,
            AppConfig.moaUrl + "/small-oa/app/api/common/get-user-rights/v1"
        ).setParam("phoneNumber", phoneNumber)
            .setParam("searchStatus", searchStatus)
            .executeAsync(object : NoOpCallback<HomeSearchUserBenefitData>() {

                override fun onSuccess(result: HomeSearchUserBenefitData) {
                    super.onSuccess(result)
                    // The data is stored before the callback runs, so the appendItems call made
                    // during reassembly sees it.
                    benefitData = result
                    reassembleData.invoke()
                }
            })
    }
}
