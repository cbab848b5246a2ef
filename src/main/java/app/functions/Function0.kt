/*
 * Declares a zero-argument function type whose invoke returns R.
 */
package app.functions

interface Function0<out R : Any?> : kotlin.Function<R> { abstract fun invoke(): R }
