/*
 * Carries only a loading flag and always reports itself as the last item.
 */
package meltalia

import com.soldalin.home.search.model.data.HomeSearchCommonItemData

class LoadingItem constructor(val isLoading: Boolean) : HomeSearchCommonItemData() {

    override var isLast: Boolean = true

}
