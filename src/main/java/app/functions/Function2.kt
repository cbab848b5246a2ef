/*
 * Declares a two-argument function type: invoke(P1, P2) returns R.
 */
package app.functions

interface Function2<in P1 : Any?, in P2 : Any?, out R : Any?> : kotlin.Function<R> { abstract fun invoke(p1: P1, p2: P2): R
}
