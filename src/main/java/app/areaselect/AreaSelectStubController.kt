package app.areaselect

import android.app.Activity
import com.ch999.soldalin.base.bean.MultiSelectAreaData
import app.ui2.UiDefaults

class AreaSelectStubController(activity: Activity, registryKey: String) :
    AbstractAreaSelectController(
        activity, registryKey, MultiSelectAreaData::class.java, 3
    ) {
    override suspend fun fetchAreas(
        onFail: (Throwable) -> Unit,
        onSuccess: (List<MultiSelectAreaData>) -> Unit
    ) {
        // Never calls onFail; always delivers the fixed list from UiDefaults.
        onSuccess(UiDefaults.defaultAreaList())
    }
}
