/*
 * Adapts user search data into a list item by passing it unchanged to HomeSearchUserWrapperData.
 */
package meltalia

import com.soldalin.home.search.model.data.HomeSearchUserData
import com.soldalin.home.search.model.data.HomeSearchUserWrapperData

class UserWrapperItem(
    data: HomeSearchUserData
) : HomeSearchUserWrapperData(data)
