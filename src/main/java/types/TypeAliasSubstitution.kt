/*
 * Records one level of type alias expansion: the alias, its arguments, and a map from each of its
 * type parameters to the matching argument, linked to the enclosing expansion through outer.
 */
package types

import descriptor.TypeAliasDescriptor
import descriptor.TypeParameterDescriptor

class TypeAliasSubstitution(
    val outer: TypeAliasSubstitution?,
    val typeAliasDescriptor: TypeAliasDescriptor,
    val arguments: List<TypeProjection>,
    val substitution: Map<TypeParameterDescriptor, TypeProjection>
) {
    companion object {
        fun buildSubstitution(
            outer: TypeAliasSubstitution?,
            typeAliasDescriptor: TypeAliasDescriptor,
            arguments: List<TypeProjection>
        ): TypeAliasSubstitution {
            return TypeAliasSubstitution(
                outer, typeAliasDescriptor, arguments,
                typeAliasDescriptor.typeConstructor.parameters.map { it.original }.zip(arguments).toMap()
            )
        }
    }

    fun getSubstitutionFor(constructor: TypeConstructor): TypeProjection? {
        val descriptor = constructor.declarationDescriptor
        return if (descriptor is TypeParameterDescriptor) {
            substitution[descriptor]
        } else {
            null
        }
    }

    fun containsDescriptor(descriptor: TypeAliasDescriptor): Boolean {
        // Walks the outer chain, so an alias already being expanded at any level above is found.
        return typeAliasDescriptor == descriptor || (outer?.containsDescriptor(descriptor) ?: false)
    }
}
