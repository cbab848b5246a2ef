/*
 * Wraps TypeOperations.isStrictSupertype as a two-argument function value, passing both types in
 * the same order.
 */
package ixvirio

import types.KotlinType

class StrictSupertypeFunction(
    private val receiver: TypeOperations
) : (KotlinType, KotlinType) -> Boolean {
    override fun invoke(
        p1: KotlinType,
        p2: KotlinType
    ): Boolean = receiver.isStrictSupertype(p1, p2)
}
