package app.select

import android.app.Activity
import android.os.Bundle

/**
 * Activity-side hooks. loadItemsAsync and onActivityCreated are no-ops by default, so the async
 * callback never fires unless overridden.
 */
interface ActivityTreeSelectHook<T> : TreeSelectOperations<T> {

    /**
     * 请求初始数据，异步回调，默认不做任何处理。
     * @param activity 启动类
     * @param registryKey 对应数据源的缓存标记
     * @param callback 回调方法
     */
    fun loadItemsAsync(
        activity: Activity,
        registryKey: String?,
        callback: (List<T>) -> Unit
    ) {
    }

    /**
     * 关闭选中页面
     */
    fun closeSelector(): Boolean

    fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
}
