/*
 * Search events; onSearch has an empty default, so implementers must override only the other four
 * methods.
 */
package menu.adapter

import com.soldalin.home.search.model.data.HomeSearchUserBirthdayData

interface HomeSearchCallback {
    fun onSearch(keyword: String) {}

    fun onClearHistory()

    fun onBirthdayLoaded(birthday: HomeSearchUserBirthdayData)

    fun onLoadStart()

    fun openUserDetail(userId: String?)
}
