/*
 * Wraps a HomeSearchUserData so DiamondTipsDelegate can bind it by its class.
 */
package meltalia

import com.soldalin.home.search.model.data.HomeSearchUserData
import com.soldalin.home.search.model.data.HomeSearchUserWrapperData

class DiamondTipsItem(data: HomeSearchUserData) : HomeSearchUserWrapperData(data)
