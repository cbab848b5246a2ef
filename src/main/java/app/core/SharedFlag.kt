/*
 * A single process-wide mutable boolean held by an object, starting as false.
 */
package app.core

object SharedFlag {
    var flag: Boolean = false
}
