/*
 * A flag that defaults to false; the nested subclass also carries a nullable ref.
 */
package ixvirio

abstract class FlaggedBase {
    var enabled = false

    class FlaggedWithRef : FlaggedBase() {
        var ref: Ref? = null
    }
}
