package app.areaselect

import android.app.Activity
import com.ch999.soldalin.base.bean.MultiSelectAreaData
import app.calnono.MultiSelectAreaStore

class AreaSelectStubController(activity: Activity, registryKey: String) :
    AbstractAreaSelectController<MultiSelectAreaData>(
        activity, registryKey, MultiSelectAreaData::class.java, 3
    ) {
    override suspend fun fetchAreas(
        onFail: (Throwable) -> Unit,
        onSuccess: (List<MultiSelectAreaData>) -> Unit
    ) {
        // Never calls onFail; always delivers the area list its caller put into MultiSelectAreaStore.
        onSuccess(MultiSelectAreaStore.areas)
    }
}
