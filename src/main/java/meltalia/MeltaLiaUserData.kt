/*
 * Wraps a HomeSearchUserData in the user wrapper type and adds no members of its own.
 */
package meltalia

import com.soldalin.home.search.model.data.HomeSearchUserData
import com.soldalin.home.search.model.data.HomeSearchUserWrapperData

class MeltaLiaUserData(data: HomeSearchUserData) : HomeSearchUserWrapperData(data)
