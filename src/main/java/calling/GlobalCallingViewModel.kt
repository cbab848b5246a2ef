package calling

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldalin.call.calling.model.data.CallStateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the current call state in a StateFlow, starting at CallClientNotCreated, and lets callers
 * collect it in a coroutine.
 */
class GlobalCallingViewModel : ViewModel() {

    private val stateFlow = MutableStateFlow<CallStateData>(CallStateData.CallClientNotCreated)

    /**
     * A new collector gets the current state at once and then each later change. Collection runs
     * until the chosen scope, or the view model's own scope when none is given, is cancelled.
     */
    fun observeEvent(scope: CoroutineScope?, method: (CallStateData) -> Unit) {
        (scope ?: viewModelScope).launch {
            stateFlow.collect {
                method(it)
            }
        }
    }

    fun setState(state: CallStateData) {
        stateFlow.value = state
    }

}
