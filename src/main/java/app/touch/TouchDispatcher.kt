/*
 * One shared slot for a TouchListener, null when nothing is registered.
 */
package app.touch

object TouchDispatcher {
    var listener: TouchListener? = null
}
