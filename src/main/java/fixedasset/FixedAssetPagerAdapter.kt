/*
 * Serves a fixed list of FixedAssetFragment pages with matching tab titles.
 */
package fixedasset

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soldalin.inventory.funcmodule.fixedassets.view.fragment.FixedAssetFragment

class FixedAssetPagerAdapter(
    fm: FragmentManager,
    private val titleList: List<String>,
    private val fragmentList: List<FixedAssetFragment>,
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = fragmentList.size

    /**
     * Titles are indexed by the same position as the fragments. titleList must be at least as long
     * as fragmentList, because the page count comes from fragmentList.
     */
    override fun getPageTitle(position: Int): CharSequence = titleList[position]

    override fun getItem(position: Int): Fragment = fragmentList[position]
}
