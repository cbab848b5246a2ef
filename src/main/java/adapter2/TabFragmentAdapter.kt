/*
 * Serves pager fragments from a public, replaceable fragment list, with tab titles from a parallel
 * list.
 */
package adapter2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

// Behavior 1: only the current fragment is resumed
class TabFragmentAdapter(fm: FragmentManager, fragmentList: MutableList<Fragment>, titleList: MutableList<String>?) :
    FragmentStatePagerAdapter(fm, 1) {
    var fragments: MutableList<Fragment>? = fragmentList
    var titles = titleList

    override fun getCount(): Int {
        // A null fragment list gives zero pages.
        return fragments?.size ?: 0
    }

    // -2: every page is treated as changed and recreated
    override fun getItemPosition(`object`: Any): Int {
        return -2
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A null title list gives empty titles; otherwise position must fall inside the title
        // list.
        return titles?.get(position) ?: ""
    }

    override fun getItem(position: Int): Fragment {
        // A null list or an out-of-range position yields a new empty Fragment.
        return fragments?.getOrNull(position) ?: Fragment()
    }
}
