/*
 * Holds one process-wide mutable boolean flag, false until something sets it.
 */
package app.lanbedex

object InspectionRunningState {
    var running = false
}
