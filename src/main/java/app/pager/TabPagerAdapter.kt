/*
 * Pages over prebuilt views with optional titles, both replaced together by setPageData. Each view
 * is itself the page object: it is added to the container on instantiate and removed on destroy,
 * and identity comparison matches them.
 */
package app.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class TabPagerAdapter: PagerAdapter() {

	private val views = ArrayList<View>()
	private val titles = ArrayList<String>()

	override fun destroyItem(
		container: ViewGroup,
		position: Int,
		obj: Any,
	) {
		container.removeView(obj as View)
	}

	override fun getCount(): Int {
		return views.size
	}

	override fun getItemPosition(any: Any): Int {
		// Returning POSITION_NONE makes the pager drop and rebuild every page after
		// notifyDataSetChanged, so replaced views appear.
		return POSITION_NONE
	}

	override fun getPageTitle(i: Int): CharSequence? {
		if (titles.isEmpty()) {
			return super.getPageTitle(i)
		}
		// When titles are given, there must be at least as many titles as views, because they are
		// indexed by page position.
		return titles[i]
	}

	override fun instantiateItem(
		viewGroup: ViewGroup,
		position: Int,
	): Any {
		val view = views[position]
		viewGroup.addView(view)
		return view
	}

	override fun isViewFromObject(
		view: View,
		any: Any,
	): Boolean {
		return view === any
	}

	fun setPageData(
		list: java.util.ArrayList<View>,
		titleList: List<String>,
	) {
		views.clear()
		titles.clear()
		if (list.isNotEmpty()) {
			views.addAll(list)
		}
		if (titleList.isNotEmpty()) {
			titles.addAll(titleList)
		}
		notifyDataSetChanged()
	}
}
