/*
 * Contract for picking a location: registerLauncher binds an activity and a callback to a launcher
 * whose input and result are both nullable WatermarkLocationData.
 */
package resources.pairs

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher

interface LocationPicker {
    fun registerLauncher(
        activity: ComponentActivity,
        callback: ActivityResultCallback<WatermarkLocationData?>
    ): ActivityResultLauncher<WatermarkLocationData?>


    fun finish()

    fun cancel()
}
