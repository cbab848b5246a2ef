/*
 * Multi-type list adapter that registers the exclusive-choice, toggle-choice and time-range item
 * providers when it is built, so it can render those rows.
 */
package app.call.list

import app.multitype.MultiItemEntityAdapter
import call.adapter.ExclusiveChoiceAdapter
import call.adapter.TimeRangeAdapter
import call.adapter.ToggleChoiceAdapter

class CallPanelAdapter : MultiItemEntityAdapter() {

    init {
        addItemProvider(ExclusiveChoiceAdapter())
        addItemProvider(ToggleChoiceAdapter())
        addItemProvider(TimeRangeAdapter())
    }

}
