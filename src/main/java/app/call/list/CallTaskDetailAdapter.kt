/*
 * Multi-type adapter for a call task's detail list; on construction it registers five item
 * providers and passes the remark-editing callback only to the detail provider.
 */
package app.call.list

import app.multitype.MultiItemEntityAdapter
import call.adapter.CallTaskRecordAdapter
import call.adapter.CallTaskRecordBottomAdapter
import call.adapter.CallTaskRecordDividerAdapter

class CallTaskDetailAdapter(
    editRemarkCallback: (String) -> Unit
) : MultiItemEntityAdapter() {

    init {
        // Written fully qualified because that provider has the same simple name as this class.
        addItemProvider(call.adapter.CallTaskDetailAdapter(editRemarkCallback))
        addItemProvider(CallTaskRecordAdapter())
        addItemProvider(call.adapter.OutCallRecordAdapter())
        addItemProvider(CallTaskRecordDividerAdapter())
        addItemProvider(CallTaskRecordBottomAdapter())
    }

}
