/*
 * Serves a list of prebuilt views to a ViewPager, using each view itself as the page key, with
 * optional tab titles. setPages and setTitles replace the data and then notify. Because
 * getItemPosition always answers POSITION_NONE, every notify makes the pager drop and
 * re-instantiate its pages.
 */
package inventory.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * 适用于ViewPager的视图列表适配器
 */
class InventoryPagerAdapter : PagerAdapter(){

    private val views = ArrayList<View>()

    private val titles = ArrayList<String>()

    override fun getPageTitle(position: Int): CharSequence? {
        // When titles is non-empty it needs an entry for every page index, because
        // titles.get(position) is not range-checked.
        return if (titles.isEmpty()){
            super.getPageTitle(position)
        }else{
            titles.get(position)
        }
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun isViewFromObject(view: View, args: Any): Boolean {
        return view === args
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The stored view is attached as it is, so a page view must not already have another
        // parent.
        val view = views[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, args: Any) {
        val view = args as View
        container.removeView(view)
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }


    fun setTitles(titleList: List<String>){
        titles.clear()
        if (titleList.isNotEmpty()){
            titles.addAll(titleList)
        }

        this.notifyDataSetChanged()
    }
    fun setPages(list: ArrayList<View>,titleList:List<String>){
        views.clear()
        this.titles.clear()

        if (list.isNotEmpty()){
            views.addAll(list)
        }

        if (titleList.isNotEmpty()){
            this.titles.addAll(titleList)
        }

        this.notifyDataSetChanged()
    }


}
