/*
 * Registers the four regulation row providers on one adapter, so each row is rendered by the
 * provider matching its data class.
 */
package app.inspection.regulation

import app.multitype.DefaultMultiTypeAdapter

class RegulationAdapterGroup : DefaultMultiTypeAdapter() {
    init {
        addProvider(RegulationInfoAdapter())
        addProvider(RegulationGroupAdapter())
        addProvider(RegulationItemAdapter())
        addProvider(RegulationProductAdapter())
    }
}
