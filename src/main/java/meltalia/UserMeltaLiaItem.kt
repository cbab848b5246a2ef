/*
 * Wraps the benefit response as the list entry that UserBenefitSection adds ahead of the benefit
 * cards.
 */
package meltalia

import com.soldalin.home.search.model.data.HomeSearchCommonItemData
import com.soldalin.home.search.model.data.HomeSearchUserBenefitData

class UserMeltaLiaItem(val data: HomeSearchUserBenefitData) : HomeSearchCommonItemData() {

    /**
     * true until it is set.
     */
    override var isFirst: Boolean = true
}
