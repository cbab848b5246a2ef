/*
 * Turns an online state on or off and reads it back, sending all three calls to one repository
 * held for the view model's lifetime.
 */
package call.viewmodel

import androidx.lifecycle.ViewModel
import com.soldalin.call.calling.model.data.CallOnLineStatusData
import com.soldalin.call.calling.model.repository.CallRepository

class OutCallMainViewModel: ViewModel() {
    private val repository = CallRepository()

    suspend fun offline(): Result<Any> {
        return repository.offLine()
    }

    suspend fun online(): Result<Any> {
        return repository.onLine()
    }

    /**
     * The status may be null even when the call succeeds.
     */
    suspend fun onlineStatus(): Result<CallOnLineStatusData?> {
        return repository.onLineStatus()
    }
}
