/*
 * Wraps a HomeSearchUserData so GrowthDelegate can bind it by its class.
 */
package meltalia

import com.soldalin.home.search.model.data.HomeSearchUserData
import com.soldalin.home.search.model.data.HomeSearchUserWrapperData

class GrowthItem(data: HomeSearchUserData) : HomeSearchUserWrapperData(data)
