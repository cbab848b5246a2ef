/*
 * Callback contract for reporting whether an action completed or failed.
 */
package attachment

interface ActionCallback {
    fun onComplete()
    fun onFailure()
}
