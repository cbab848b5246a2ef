/*
 * Static entry point for call-state events. Both methods fetch the one GlobalCallingViewModel kept
 * by GlobalViewModelProvider, so every observer and every updateState call share a single state
 * flow.
 */
package calling

import com.soldalin.call.calling.model.data.CallStateData
import kotlinx.coroutines.CoroutineScope

object GlobalCallingEvents {

    /**
     * 监听通话状态变化, 请在主线程内初始化
     */
    fun observeEvent(
        scope: CoroutineScope? = null,
        method: (CallStateData) -> Unit = { _ -> }
    ) {
        GlobalViewModelProvider
            .createViewModel(GlobalCallingViewModel::class.java)
            .observeEvent(scope, method)
    }

    fun updateState(state: CallStateData) {
        GlobalViewModelProvider
            .createViewModel(GlobalCallingViewModel::class.java)
            .setState(state)
    }

}
