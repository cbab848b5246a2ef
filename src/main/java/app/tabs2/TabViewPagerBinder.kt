/*
 * Wires a ViewPager2 to a TabLayout from a list of tab items. bind sets a fragment adapter on the
 * pager, then attaches a mediator whose strategy titles each tab from the same list. The three
 * create methods are open, so subclasses can replace the adapter, the tab titling or the mediator.
 * Fragments are built by each item's factory only when the pager asks for a position.
 */
package app.tabs2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

open class TabViewPagerBinder(
    override val activity: FragmentActivity,
    override val tabLayout: TabLayout,
    viewPager2: ViewPager2
) : TabViewPagerHost {
    override val viewPager: ViewPager2 = viewPager2

    override fun bind(
        activity: FragmentActivity,
        tabLayout: TabLayout,
        viewPager: ViewPager2,
        fragments: List<TabFragmentItem>
    ) {
        viewPager.adapter = createAdapter(activity, fragments)
        // The adapter is set before attach because TabLayoutMediator requires the pager to have an
        // adapter when it is attached.
        createMediator(tabLayout, viewPager, createConfigStrategy(fragments)).attach()
    }

    open fun createAdapter(
        activity: FragmentActivity,
        fragments: List<TabFragmentItem>
    ): FragmentStateAdapter {
        return FragmentListAdapter(activity, fragments)
    }

    open fun createConfigStrategy(fragments: List<TabFragmentItem>): TabLayoutMediator.TabConfigurationStrategy {
        // getOrNull leaves a tab untitled when positions outnumber the items.
        return TabLayoutMediator.TabConfigurationStrategy { tab, pos ->
            tab.setText(fragments.getOrNull(pos)?.title)
        }
    }

    open fun createMediator(
        tabLayout: TabLayout,
        viewPager: ViewPager2,
        tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy
    ): TabLayoutMediator {
        return TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy)
    }

    private class FragmentListAdapter(
        activity: FragmentActivity,
        private val fragments: List<TabFragmentItem>
    ) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = fragments.size

        /**
         * FragmentStateAdapter expects a new instance on each call, so the factory runs every time
         * instead of a stored fragment being returned.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position].fragmentFactory()
        }
    }
}
