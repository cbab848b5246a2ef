package meltalia

import com.soldalin.home.search.model.data.HomeSearchCommonItemData
import com.soldalin.home.search.model.data.HomeSearchUserBenefitData

class UserMeltaLiaItem(val data: HomeSearchUserBenefitData) : HomeSearchCommonItemData() {

    /**
     * true until setFirst is called.
     */
    private var first = true

    override fun isFirst(): Boolean {
        return first
    }

    override fun setFirst(value: Boolean) {
        first = value
    }
}
