/*
 * Item holding a page URL and the id its web layout is cached under.
 */
package meltalia

import com.soldalin.home.search.model.data.HomeSearchCommonItemData

class WebViewItem(val itemId: Int, val url: String?) : HomeSearchCommonItemData()
