/*
 * Wraps a HomeSearchUserData as its own HomeSearchUserWrapperData type, adding no members.
 */
package meltalia

import com.soldalin.home.search.model.data.HomeSearchUserData
import com.soldalin.home.search.model.data.HomeSearchUserWrapperData

class UserDataItem(data: HomeSearchUserData) : HomeSearchUserWrapperData(data) {
}
