/*
 * Holds immutable attributes that describe how a Java type is used: the usage kind, flexibility,
 * rawness, whether it is for an annotation parameter, the type parameters already visited, and a
 * default type projection. Each with* method returns a new instance through copy and leaves this
 * one unchanged. equals and hashCode compare defaultType, the usage kind, flexibility, isRaw and
 * isForAnnotationParameter, but they ignore visitedTypeParameters. As a result, two instances that
 * differ only in visited parameters are equal and hash alike, although toString still prints all
 * six fields.
 */
package type.attributes

import descriptor.TypeParameterDescriptor
import types.TypeProjection
import types.TypeUsage
import type.TypeUsageKind

class JavaTypeAttributes(
    override val howThisTypeIsUsed: TypeUsageKind,
    val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    override val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
    override val defaultType: TypeProjection? = null,
) : TypeUsage(howThisTypeIsUsed, visitedTypeParameters, defaultType) {

    /**
     * Adds the parameter to the visited set, or starts a one-element set when the set is null.
     * Set.plus returns a new set, so this instance's set is left as it was.
     */
    override fun withTypeParameter(typeParameter: TypeParameterDescriptor): JavaTypeAttributes =
        copy(visitedTypeParameters = visitedTypeParameters?.plus(typeParameter) ?: setOf(typeParameter))

    fun withIsRaw(isRaw: Boolean): JavaTypeAttributes {
        return copy(isRaw = isRaw)
    }

    fun withFlexibility(flexibility: JavaTypeFlexibility): JavaTypeAttributes {
        return copy(flexibility = flexibility)
    }

    fun copy(
        howThisTypeIsUsed: TypeUsageKind = this.howThisTypeIsUsed,
        flexibility: JavaTypeFlexibility = this.flexibility,
        isRaw: Boolean = this.isRaw,
        isForAnnotationParameter: Boolean = this.isForAnnotationParameter,
        visitedTypeParameters: Set<TypeParameterDescriptor>? = this.visitedTypeParameters,
        defaultType: TypeProjection? = this.defaultType,
    ): JavaTypeAttributes {
        return JavaTypeAttributes(
            howThisTypeIsUsed,
            flexibility,
            isRaw,
            isForAnnotationParameter,
            visitedTypeParameters,
            defaultType
        )
    }

    fun withDefaultType(defaultType: TypeProjection?) = copy(defaultType = defaultType)

    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) {
            return false
        }
        return other.defaultType == defaultType &&
                other.howThisTypeIsUsed == howThisTypeIsUsed &&
                other.flexibility == flexibility &&
                other.isRaw == isRaw &&
                other.isForAnnotationParameter == isForAnnotationParameter
    }

    override fun hashCode(): Int {
        // defaultType may be null, and calling hashCode on a null Kotlin reference gives 0.
        var result = defaultType.hashCode()
        // Each step adds 31 times the running result to that result, so each field's effective
        // multiplier is 32. Starting from result 0 with a kind hash of 5, this line yields 5.
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }

    override fun toString(): String {
        return "JavaTypeAttributes(howThisTypeIsUsed=$howThisTypeIsUsed, flexibility=$flexibility, isRaw=$isRaw, isForAnnotationParameter=$isForAnnotationParameter, visitedTypeParameters=$visitedTypeParameters, defaultType=$defaultType)"
    }


}
