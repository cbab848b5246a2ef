/*
 * Expands an inline class type to the type it finally wraps, recursing through nested inline
 * classes and type-parameter underlying types. expandInlineClassType starts the search with an
 * empty visited set of type constructors, so a cycle yields null. findUnderlyingType does the work
 * and settles nullability at each level, either keeping the nullable inline type or making the
 * result nullable as needed.
 */
package types

import typesystem.KotlinTypeMarker
import typesystem.SimpleTypeMarker
import typesystem.TypeConstructorMarker

fun TypeSystemContext.expandInlineClassType(inlineClassType: KotlinTypeMarker): KotlinTypeMarker? {
    return findUnderlyingType(inlineClassType, HashSet())
}

fun TypeSystemContext.findUnderlyingType(
    inlineClassType: KotlinTypeMarker,
    visited: HashSet<TypeConstructorMarker>
): KotlinTypeMarker? {
    val inlineTypeConstructor = inlineClassType.typeConstructor()
    // A constructor seen before means a recursive inline class, and null stops the expansion.
    if (!visited.add(inlineTypeConstructor)) {
        return null
    }

    inlineTypeConstructor.getUnderlyingParameter()?.let { parameter ->
        // the classifier is a type parameter: expand its underlying type
        val underlyingType = parameter.getUnderlyingType()
        val underlyingTypeBasedType = findUnderlyingType(underlyingType, visited) ?: return null

        val underlying = underlyingType.typeConstructor().isClassConstructor() ||
                (underlyingType is SimpleTypeMarker && underlyingType.isInlineClass())

        if (underlyingTypeBasedType is SimpleTypeMarker && underlyingTypeBasedType.isInlineClass() &&
            inlineClassType.isNullableType() && underlying
        ) {
            return underlyingType.makeNullable()
        }

        if (!underlyingTypeBasedType.isNullableType() && inlineClassType.isMarkedNullable()) {
            return underlyingTypeBasedType.makeNullable()
        }

        return underlyingTypeBasedType
    }

    // A type that is not a class constructor is already fully expanded and is returned as is.
    if (!inlineTypeConstructor.isClassConstructor()) {
        return inlineClassType
    }


    // class type: expand its substituted underlying type
    val substitutedUnderlyingType = getSubstitutedUnderlyingType(inlineClassType) ?: return null
    val underlyingBasedType = findUnderlyingType(substitutedUnderlyingType, visited) ?: return null

    // For a nullable inline type: if the expansion is already nullable or is still an inline
    // class, keep the inline type itself; otherwise make the expansion nullable.
    return when {
        !inlineClassType.isNullableType() -> {
            underlyingBasedType
        }
        underlyingBasedType.isNullableType() ||
                (underlyingBasedType is SimpleTypeMarker && underlyingBasedType.isInlineClass()) -> {
            inlineClassType
        }

        else -> underlyingBasedType.makeNullable()
    }

}
