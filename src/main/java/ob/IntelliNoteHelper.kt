package ob

import androidx.activity.ComponentActivity
import app.res3.ToastHelper
import com.ch999.soldalin.base.bean.HomeFloorBean

/**
 * Tells the user about the outcome of a home floor load.
 */
object IntelliNoteHelper {

    /** A failed load shows its message; a successful one needs no note. */
    fun launchLoader(activity: ComponentActivity, result: Result<HomeFloorBean>) {
        if (activity.isFinishing) return
        val message = result.exceptionOrNull()?.message
        if (!message.isNullOrEmpty()) ToastHelper.show(message)
    }
}
