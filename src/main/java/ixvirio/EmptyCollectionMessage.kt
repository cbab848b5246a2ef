/*
 * Builds, when invoked, an error message listing the given input types separated by commas.
 */
package ixvirio

import types.TypeProjection

class EmptyCollectionMessage(
    private val inputTypes: Set<TypeProjection>
) : () -> String {
    override fun invoke(): String {
        return "This collections cannot be empty! input types: ${inputTypes.joinToString()}"
    }
}
