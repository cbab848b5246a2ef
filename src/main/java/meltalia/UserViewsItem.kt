/*
 * Wrapper for user data, matched by ViewsItemDelegate's item class.
 */
package meltalia

import com.soldalin.home.search.model.data.HomeSearchUserData
import com.soldalin.home.search.model.data.HomeSearchUserWrapperData

class UserViewsItem(data: HomeSearchUserData) : HomeSearchUserWrapperData(data)
