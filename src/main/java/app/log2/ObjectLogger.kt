/*
 * Contract for logging an arbitrary, possibly null object under a tag.
 */
package app.log2

interface ObjectLogger {
    fun infoObject(tag: String, o: Any?)
}
