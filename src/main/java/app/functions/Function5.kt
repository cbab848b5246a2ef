/*
 * Five-parameter function type that declares no invoke method of its own.
 */
package app.functions

interface Function5<in P1 : Any?, in P2 : Any?, in P3 : Any?, in P4 : Any?, in P5 : Any?, out R : Any?> : kotlin.Function<R>
