package app.util6

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Describes List<elementClass> for Gson, with no owner type.
 */
class ListParameterizedType(
    private val elementClass: Class<*>
) : ParameterizedType {

    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(elementClass)
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type {
        return MutableList::class.java
    }
}
