package app.call.list

import app.multitype.MultiItemEntityAdapter
import call.adapter.CallTaskRecordAdapter
import call.adapter.CallTaskRecordBottomAdapter
import call.adapter.CallTaskRecordDividerAdapter
import call.adapter.CallTaskRemarkAdapter
import call.adapter.OutCallRecordProvider

/**
 * Task detail list of remark, call record, divider and footer rows. Only the remark provider gets
 * the edit callback.
 */
class CallTaskDetailAdapter(
    editRemarkCallback: (String) -> Unit
) : MultiItemEntityAdapter() {

    init {
        addItemProvider(CallTaskRemarkAdapter(editRemarkCallback))
        addItemProvider(CallTaskRecordAdapter())
        addItemProvider(OutCallRecordProvider())
        addItemProvider(CallTaskRecordDividerAdapter())
        addItemProvider(CallTaskRecordBottomAdapter())
    }

}
