/*
 * Turns a department result into the flat row list of a store detail screen and refreshes the
 * adapter. On success the list is rebuilt from scratch: a header row, one card per info entry, a
 * fixed organization card, and a closing spacer with a final row. On failure a tip dialog appears
 * and the list is replaced by a single error row. adapter must be assigned before any of these
 * methods run, since every path calls notifyDataSetChanged on it.
 */
package store.detail

import adapter.StoreDetailListAdapter
import android.app.Activity
import contacts.R
import com.ch999.soldalin.contacts.common.model.data.DepartmentData
import com.ch999.soldalin.store.detail.model.model.StoreDetailCardFooterData
import com.ch999.soldalin.store.detail.model.model.StoreDetailCardHeaderData
import com.ch999.soldalin.store.detail.model.model.StoreDetailCardItemData
import com.ch999.soldalin.store.detail.model.model.StoreDetailHeaderData
import com.ch999.soldalin.store.detail.model.model.StoreDetailOrganizationItemData
import com.ch999.soldalin.store.detail.model.model.StoreDetailAlbeDorData
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.recycler.item.IgnoredSpaceItem
import app.recycler.item.ImageTextItem
import app.ui4.DialogUtils

class StoreDetailPresenter(val activity: Activity) {

    val items = mutableListOf<MultiItemEntity>()

    lateinit var adapter: StoreDetailListAdapter

    /**
     * Discards every row already shown, whether called directly or from onResult.
     */
    fun showError(e: Throwable) {
        items.clear()
        items.add(
            ImageTextItem(
                imageResId = R.drawable.ic_system_error,
                text = activity.getString(R.string.store_detail_error_tip)
            )
        )
        // The whole list is refreshed after it was cleared.
        adapter.notifyDataSetChanged()
    }

    fun onResult(result: Result<DepartmentData>) {
        // A Result holds either a value or an exception, so exactly one of these two branches
        // runs.
        result.onSuccess { data ->
            showStoreDetail(data)
        }
        result.onFailure { e ->
            DialogUtils.showTipDialog(activity, e.message)
            showError(e)
        }
    }

    fun showStoreDetail(data: DepartmentData) {
        items.clear()
        items.add(StoreDetailHeaderData(data))
        // Each card adds a spacer, a titled header, one row per item and a footer. For example,
        // one card with two items adds five rows. A null info or item list adds nothing for that
        // level.
        data.info?.forEach { cardData ->
            items.add(IgnoredSpaceItem())
            items.add(StoreDetailCardHeaderData(cardData.title))
            cardData.item?.forEach { detailData ->
                items.add(StoreDetailCardItemData(detailData))
            }
            items.add(StoreDetailCardFooterData())
        }
        // 直接添加部门信息
        items.add(IgnoredSpaceItem())
        // This organization card is added even when info is null or empty.
        items.add(StoreDetailCardHeaderData(activity.getString(R.string.store_detail_organization_title)))
        items.add(StoreDetailOrganizationItemData(data))
        items.add(StoreDetailCardFooterData())

        items.add(IgnoredSpaceItem())
        items.add(StoreDetailAlbeDorData())
        adapter.notifyDataSetChanged()
    }

}
