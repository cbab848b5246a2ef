/*
 * Contract for building the watermark view inside a parent and switching the watermark on or off.
 */
package app.watermark

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

interface WatermarkProvider {
    fun createWatermarkView(activity: AppCompatActivity, parent: ViewGroup): View
    fun setWatermarkEnabled(enabled: Boolean)
}
