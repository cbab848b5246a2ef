/*
 * Hand-built ParameterizedType made from a raw type and its arguments, with no owner type. The
 * one-argument constructor wraps a single argument in an array. The array is stored and returned
 * as is, so changing it changes this type.
 */
package reflect.typeargs

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(
    private val rawType: Type,
    actualTypeArguments: Array<Type>
) : ParameterizedType {

    private val typeArguments: Array<Type>

    constructor(rawType: Type, actualTypeArgument: Type) : this(rawType, arrayOf(actualTypeArgument))

    override fun getActualTypeArguments(): Array<Type> {
        return typeArguments
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type {
        return rawType
    }

    init {
        typeArguments = actualTypeArguments
    }
}
