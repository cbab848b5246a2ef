/*
 * A generic supplier: each source in this package returns its value through get().
 */
package app.contacts4

interface ValueSource<T> {

    fun get() : T

}
