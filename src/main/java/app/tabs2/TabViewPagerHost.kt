/*
 * Lets a host expose its activity, tab layout and pager so that setFragments can call bind with
 * them. setFragmentPairs first turns title-factory pairs into items.
 */
package app.tabs2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

interface TabViewPagerHost {
    val activity: FragmentActivity

    val tabLayout: TabLayout

    val viewPager: ViewPager2

    fun bind(
        activity: FragmentActivity,
        tabLayout: TabLayout,
        viewPager: ViewPager2,
        fragments: List<TabFragmentItem>
    )

    fun setFragments(fragments: List<TabFragmentItem>) {
        bind(activity, tabLayout, viewPager, fragments)
    }

    fun setFragmentPairs(vararg fragments: Pair<CharSequence, () -> Fragment>) {
        // Each pair goes through TabFragmentItem's pair constructor, and the vararg order becomes
        // the tab order.
        setFragments(fragments.map(::TabFragmentItem))
    }
}
