/*
 * Loads the area tree for a multi-select screen. fetchAreas posts a request with type 0. On
 * success, toAreaList turns each organization into a MultiSelectAreaData parent, and toAreaItem
 * builds that parent's children from its area entries, giving a two-level list. A failed request
 * goes only to onError, and onSuccess is not called.
 */
package app.areaselect

import android.app.Activity
import com.ch999.soldalin.base.bean.MultiSelectAreaData
import com.soldalin.inventory.bean.AreaData
import com.soldalin.inventory.bean.AreaListBean
import com.soldalin.inventory.bean.AreaListItemBean
import app.common.AppConfig
import http.HttpClient

class MultiAreaSelectActivityController(activity: Activity, registryKey: String) :
    AbstractAreaSelectController<MultiSelectAreaData>(
        activity, registryKey, MultiSelectAreaData::class.java, 3
    ) {

    /**
     * A missing organization code, name or id becomes an empty string, and a null areaInfos gives
     * a parent with an empty child list.
     */
    fun toOrganizationData(bean: AreaListBean): MultiSelectAreaData {
        val areaItems = mutableListOf<MultiSelectAreaData>()
        bean.areaInfos?.forEach {
            areaItems.add(toAreaItem(it))
        }
        return MultiSelectAreaData(
            bean.organizationCode.orEmpty(),
            bean.organizationName.orEmpty(),
            bean.organizationId.orEmpty(),
            areaItems
        )
    }


    fun toAreaItem(bean: AreaListItemBean) = MultiSelectAreaData(
        bean.code,
        bean.name,
        bean.id
    )

    /**
     * A null areaData yields an empty list, and the parents keep the order of the response.
     */
    fun toAreaList(data: AreaData): List<MultiSelectAreaData> {
        val result = mutableListOf<MultiSelectAreaData>()
        data.areaData?.forEach {
            result.add(toOrganizationData(it))
        }
        return result
    }

    override suspend fun fetchAreas(
        onError: (Throwable) -> Unit,
        onSuccess: (List<MultiSelectAreaData>) -> Unit
    ) {
        HttpClient.postAs(
            AreaData::class.java,
            "${AppConfig.moaUrl}/small-oa/app/api/common/areaWithOrganization/v1"
        )
            .setParam("type", 0)
            .awaitResult().onFailure(onError).onSuccess {
                onSuccess(toAreaList(it))
            }
    }
}
