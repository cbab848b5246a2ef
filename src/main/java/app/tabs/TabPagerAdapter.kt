/*
 * Feeds a ViewPager fixed lists of fragments and titles matched by index, with only the visible
 * page resumed.
 */
package app.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter(
    private val fm: FragmentManager,
    private val fragmentList: List<Fragment>,
    private val titleList: List<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return fragmentList.size
    }

    /**
     * POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager rebuild
     * all of them.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titleList.getOrNull(position) ?: ""
    }

    /**
     * An out-of-range position yields a new empty Fragment, much as getPageTitle yields an empty
     * title.
     */
    override fun getItem(position: Int): Fragment {
        return fragmentList.getOrNull(position) ?: Fragment()
    }
}
