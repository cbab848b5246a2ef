/*
 * Backs a ViewPager2 with a list of ready-made LibraryFragment instances. The page count is the
 * list size, and each position returns the fragment already stored there rather than building a
 * new one.
 */
package library.home.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.soldalin.library.home.view.fragment.LibraryFragment

class LibraryPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val fragments: MutableList<LibraryFragment>
) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

}
