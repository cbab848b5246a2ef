/*
 * Supplies a ViewPager2 with one StoreFragment per area, each built from that area's tenantId. The
 * page count follows the size of the areas list.
 */
package store.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.soldalin.inventory.bean.MultiCompanyAreaData
import com.soldalin.inventory.funcmodule.store.view.StoreFragment

/**
 * 门店 Tab 区域 PagerAdapter：
 * - 每页一个 StoreFragment（按 tenantId 创建）
 */
class StorePagerAdapter(
    fragmentActivity: FragmentActivity,
    val areas: List<MultiCompanyAreaData>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = areas.size

    override fun createFragment(position: Int): Fragment {
        // position always lies in 0 until areas.size, as reported by getItemCount.
        val tenantId = areas[position].tenantId
        return StoreFragment.newInstance(tenantId)
    }
}
