/*
 * Declares the operations a type checker needs to inspect and transform abstract type markers
 * without knowing their concrete classes, adding them to the isSubtype check it inherits. The
 * methods narrow a KotlinTypeMarker to a more specific marker, read parts of a type such as its
 * constructor, arguments, parameters and bounds, or answer yes/no questions about a type or
 * constructor. Several methods work in pairs, where one produces a narrowed marker and another
 * accepts only that marker, so the order of calls is fixed by the signatures.
 */
package typesystem

import types.TypeCheckerState

interface TypeSystemContext: TypeSystemSubtypingContext {
    /**
     * Unlike supertypes(constructor), this takes a simple type as well and returns simple types
     * rather than general markers.
     */
    fun supertypesOf(type: SimpleTypeMarker, constructor: TypeConstructorMarker): List<SimpleTypeMarker>
    fun lowerBoundIfFlexible(type: KotlinTypeMarker): SimpleTypeMarker
    /**
     * The result is nullable, so it has to be checked before it is passed to lowerBound,
     * upperBound or asRawType, which take only a non-null FlexibleTypeMarker.
     */
    fun asFlexibleType(type: KotlinTypeMarker): FlexibleTypeMarker?

    fun getArguments(type: KotlinTypeMarker): List<TypeProjectionMarker>

    fun asSimpleType(type: KotlinTypeMarker): SimpleTypeMarker?

    fun withNullability(type: KotlinTypeMarker, nullable: Boolean): KotlinTypeMarker

    /**
     * getArgument works by index, and argumentsCount gives the number of arguments to iterate
     * over. For simple types, getArgumentOrNull offers a nullable alternative.
     */
    fun getArgument(type: KotlinTypeMarker, index: Int): TypeProjectionMarker

    fun originalIfDefinitelyNotNull(type: SimpleTypeMarker): SimpleTypeMarker

    fun isStarProjection(argument: TypeProjectionMarker): Boolean

    fun isIntersection(constructor: TypeConstructorMarker): Boolean

    fun isError(type: KotlinTypeMarker): Boolean

    fun isClassTypeConstructor(constructor: TypeConstructorMarker): Boolean

    fun argumentsCount(type: KotlinTypeMarker): Int

    fun isDenotable(constructor: TypeConstructorMarker): Boolean

    fun isDynamic(type: KotlinTypeMarker): Boolean

    fun captureFromArguments(type: SimpleTypeMarker, status: CaptureStatus): SimpleTypeMarker

    fun typeConstructor(type: KotlinTypeMarker): TypeConstructorMarker

    /**
     * asDefinitelyNotNullType goes from a simple type to a DefinitelyNotNullMarker, and
     * definitelyNotNullOriginal goes back to a SimpleTypeMarker.
     */
    fun asDefinitelyNotNullType(type: SimpleTypeMarker): DefinitelyNotNullMarker

    fun makeDefinitelyNotNullOrNotNull(type: KotlinTypeMarker): KotlinTypeMarker

    fun definitelyNotNullOriginal(type: DefinitelyNotNullMarker): SimpleTypeMarker

    fun isStubType(type: SimpleTypeMarker): Boolean

    fun isUninferredParameter(type: KotlinTypeMarker): Boolean

    /**
     * This chains with capturedProjection: a captured type yields its
     * CapturedTypeConstructorMarker, and that constructor yields a TypeProjectionMarker.
     */
    fun capturedTypeConstructor(type: CapturedTypeMarker): CapturedTypeConstructorMarker

    fun isFlexible(type: KotlinTypeMarker): Boolean

    fun upperBoundIfFlexible(type: KotlinTypeMarker): SimpleTypeMarker

    /**
     * argumentListSize and getArgumentFromList read a FloorCacheEntry, which asArgumentList
     * produces from a simple type. TypeRefList is one FloorCacheEntry and holds
     * TypeProjectionMarker values.
     */
    fun argumentListSize(list: FloorCacheEntry): Int

    fun isNullableType(type: KotlinTypeMarker): Boolean

    fun capturedProjection(constructor: CapturedTypeConstructorMarker): TypeProjectionMarker

    fun lowerBound(type: FlexibleTypeMarker): SimpleTypeMarker

    fun possibleIntegerTypes(type: SimpleTypeMarker): Collection<KotlinTypeMarker>

    fun upperBound(type: FlexibleTypeMarker): SimpleTypeMarker

    fun withSimpleNullability(type: SimpleTypeMarker, nullable: Boolean): SimpleTypeMarker

    fun isSingleClassifierType(type: SimpleTypeMarker): Boolean

    fun simpleTypeConstructor(type: SimpleTypeMarker): TypeConstructorMarker

    fun isMarkedNullable(type: KotlinTypeMarker): Boolean

    fun asCapturedType(type: SimpleTypeMarker): CapturedTypeMarker

    fun isPrimitiveType(type: SimpleTypeMarker): Boolean

    fun isIntegerLiteralType(type: SimpleTypeMarker): Boolean

    /**
     * Accepts only a TypeVariableConstructorMarker, so a general constructor must already be of
     * that subtype.
     */
    fun typeVariableParameter(constructor: TypeVariableConstructorMarker): TypeParameterMarker

    fun intersectTypes(types: List<KotlinTypeMarker>): KotlinTypeMarker

    fun capturedLowerType(type: CapturedTypeMarker): KotlinTypeMarker

    fun getParameter(constructor: TypeConstructorMarker, index: Int): TypeParameterMarker

    fun isSimpleTypeMarkedNullable(type: SimpleTypeMarker): Boolean

    /**
     * getArgumentVariance and getParameterVariance both return TypeVariance, the same type that
     * mapVariance produces.
     */
    fun getArgumentVariance(argument: TypeProjectionMarker): TypeVariance

    fun captureStatus(type: CapturedTypeMarker): CaptureStatus

    fun asRawType(type: FlexibleTypeMarker): RawTypeMarker

    fun asTypeArgument(type: KotlinTypeMarker): TypeProjectionMarker

    fun hasFlexibleNullability(type: KotlinTypeMarker): Boolean

    fun parametersCount(constructor: TypeConstructorMarker): Int

    fun isDefinitelyNotNullType(type: KotlinTypeMarker): Boolean

    fun supertypes(constructor: TypeConstructorMarker): Collection<KotlinTypeMarker>

    fun asArgumentList(type: SimpleTypeMarker): FloorCacheEntry

    fun isOldCapturedType(type: CapturedTypeMarker): Boolean

    fun isNothing(type: KotlinTypeMarker): Boolean

    fun hasRecursiveBounds(parameter: TypeParameterMarker, constructor: TypeConstructorMarker): Boolean

    fun getArgumentFromList(list: FloorCacheEntry, index: Int): TypeProjectionMarker

    fun isIntegerLiteralTypeConstructor(constructor: TypeConstructorMarker): Boolean

    fun isAnyConstructor(constructor: TypeConstructorMarker): Boolean

    fun isNothingConstructor(constructor: TypeConstructorMarker): Boolean

    fun getParameters(constructor: TypeConstructorMarker): List<TypeParameterMarker>

    fun getArgumentOrNull(type: SimpleTypeMarker, index: Int): TypeProjectionMarker?

    fun isClassType(type: SimpleTypeMarker): Boolean

    fun isFinalClassConstructor(constructor: TypeConstructorMarker): Boolean

    /**
     * Returns the SupertypesPolicy type nested in TypeCheckerState, which ties this interface to
     * that checker class.
     */
    fun substitutionSupertypePolicy(type: SimpleTypeMarker): TypeCheckerState.SupertypesPolicy

    fun getTypeParameterClassifier(constructor: TypeConstructorMarker): TypeParameterMarker

    fun isStubTypeForBuilderInference(type: SimpleTypeMarker): Boolean

    fun getArgumentType(argument: TypeProjectionMarker): KotlinTypeMarker

    fun isProjectionNotNull(type: CapturedTypeMarker): Boolean

    fun isTypeVariableType(type: KotlinTypeMarker): Boolean

    fun getUpperBounds(parameter: TypeParameterMarker): List<KotlinTypeMarker>

    fun getParameterVariance(parameter: TypeParameterMarker): TypeVariance

    fun areEqualTypeConstructors(first: TypeConstructorMarker, second: TypeConstructorMarker): Boolean

    fun isRawType(type: KotlinTypeMarker): Boolean
}
