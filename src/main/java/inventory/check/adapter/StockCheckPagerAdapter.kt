/*
 * Supplies stock-check fragments to a ViewPager2: two pages (large, small) when helper.tabIndex is
 * null, or one page otherwise.
 */
package inventory.check.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.soldalin.inventory.check.view.fragment.LargeStockCheckFragment
import com.soldalin.inventory.check.view.fragment.RecycleStockCheckFragment
import com.soldalin.inventory.check.view.fragment.SmallStockCheckFragment
import helper.StockCheckViewHelper

class StockCheckPagerAdapter(
    private val helper: StockCheckViewHelper,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {
    companion object {}

    override fun createFragment(position: Int): Fragment {
        // A non-null tabIndex overrides position: tabIndex 2 makes the only page the recycle
        // fragment, and any value outside 0..2 gives the large fragment.
        return when (helper.tabIndex ?: position) {
            0 -> LargeStockCheckFragment()
            1 -> SmallStockCheckFragment()
            2 -> RecycleStockCheckFragment()
            else -> LargeStockCheckFragment()
        }
    }

    override fun getItemCount(): Int = if (helper.tabIndex == null) 2 else 1
}
