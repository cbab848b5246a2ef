/*
 * Builds JavaTypeAttributes for this usage kind with INFLEXIBLE flexibility and no default type.
 * The optional type parameter becomes the visited set: null gives a null set, and a parameter
 * gives a one-element set.
 */
package type.attributes

import descriptor.TypeParameterDescriptor
import type.TypeUsageKind

fun TypeUsageKind.createJavaTypeAttributes(
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    typeParameter: TypeParameterDescriptor? = null,
): JavaTypeAttributes {
    val typeParameters = when (typeParameter) {
        null -> null
        else -> setOf(typeParameter)
    }
    return JavaTypeAttributes(
        this,
        isRaw = isRaw,
        isForAnnotationParameter = isForAnnotationParameter,
        visitedTypeParameters = typeParameters
    )
}
