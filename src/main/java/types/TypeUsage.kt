/*
 * Keeps a usage kind, an optional type-parameter set and an optional default type in JvmField
 * fields fixed at construction, and exposes open properties and methods for subclasses to
 * override.
 */
package types

import descriptor.TypeParameterDescriptor

open class TypeUsage(
    howThisTypeIsUsed: UsageType,
    typeParameters: Set<TypeParameterDescriptor>?,
    defaultType: SimpleType?
) {
    /**
     * JvmField makes these plain Java fields without getters, readable even though the base
     * accessors throw.
     */
    @JvmField
    val storedUsage: UsageType = howThisTypeIsUsed

    @JvmField
    val storedTypeParameters: Set<TypeParameterDescriptor>? = typeParameters

    @JvmField
    val storedDefaultType: SimpleType? = defaultType

    // The base accessors are stubs; subclasses provide the real values.
    open val usage: UsageType
        get() = throw NullPointerException()

    open val typeParameters: Set<TypeParameterDescriptor>?
        get() = throw NullPointerException()

    open val defaultType: SimpleType?
        get() = throw NullPointerException()

    open fun withTypeParameter(typeParameter: TypeParameterDescriptor): TypeUsage {
        throw NullPointerException()
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }
}
