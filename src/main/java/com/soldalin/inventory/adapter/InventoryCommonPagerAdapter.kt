/*
 * Pages a fixed list of prepared views in a ViewPager, with optional titles. instantiateItem
 * attaches the stored view to the container and returns the view itself as the page key.
 * isViewFromObject matches that key by identity, and destroyItem detaches it.
 */
package com.soldalin.inventory.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class InventoryCommonPagerAdapter : PagerAdapter() {
    private val mList = ArrayList<View>()
    private val mTitleList = ArrayList<String>()

    /**
     * Replaces only the titles; the page views stay.
     */
    fun setNewData(titleList: List<String>){
        mTitleList.clear()
        if (titleList.isNotEmpty()){
            mTitleList.addAll(titleList)
        }
        notifyDataSetChanged()
    }

    fun setNewData(list:ArrayList<View>,titleList: List<String>){
        mList.clear()
        mTitleList.clear()
        if (list.isNotEmpty()){
            mList.addAll(list)
        }
        if (titleList.isNotEmpty()){
            mTitleList.addAll(titleList)
        }
        notifyDataSetChanged()
    }
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = mList[position]
        container.addView(item)
        return item
    }

    override fun getCount(): Int {
        return mList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Titles are looked up by page position, so once any title is set, the title list needs at
     * least as many entries as there are pages.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (mTitleList.isNotEmpty()){
            mTitleList[position]
        }else{
            super.getPageTitle(position)
        }
    }

    /**
     * Returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE  //这个方法用来更新数据
    }
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
