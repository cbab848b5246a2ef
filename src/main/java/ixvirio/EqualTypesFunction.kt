/*
 * Wraps TypeEqualityChecker.equalTypes as a two-argument function value, passing both types
 * unchanged.
 */
package ixvirio

import types.KotlinType

class EqualTypesFunction(
    private val receiver: TypeEqualityChecker
) : (KotlinType, KotlinType) -> Boolean {
    override fun invoke(
        p1: KotlinType,
        p2: KotlinType
    ): Boolean = receiver.equalTypes(p1, p2)
}
