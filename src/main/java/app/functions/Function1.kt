/*
 * Declares a one-argument function type: invoke takes P1, returns R.
 */
package app.functions

interface Function1<in P1 : Any?, out R : Any?> : kotlin.Function<R> { abstract fun invoke(p1: P1): R
}
