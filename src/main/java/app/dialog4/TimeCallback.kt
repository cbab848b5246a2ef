/*
 * Reports one chosen time, given in milliseconds.
 */
package app.dialog4

interface TimeCallback {
    fun onTimeSelected(timeMillis: Long)
}
