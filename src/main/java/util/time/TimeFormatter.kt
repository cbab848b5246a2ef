/*
 * Formats a second count as a clock string, for example 3725 as 01:02:05 and 125 as 02:05,
 * dropping the hour field when it is zero.
 */
package util.time

import android.annotation.SuppressLint

object TimeFormatter {
    @SuppressLint("DefaultLocale")
    fun formatDuration(durationSeconds: Int): String {
        val hours = durationSeconds / 3600
        val minutes = (durationSeconds % 3600) / 60
        val seconds = durationSeconds % 60
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }
}
