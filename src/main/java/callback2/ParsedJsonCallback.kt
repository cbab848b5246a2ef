package callback2

import okhttp3.Response
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Callback whose validated data is turned into T by the parser it is given. T is read from the
 * class that extends ParsedJsonCallback (or one of its subclasses) with a concrete type.
 */
abstract class ParsedJsonCallback<T>(private val parser: ResponseParser) : Callback<T>() {

    override fun parseNetworkResponse(responseString: String?, response: Response?, id: Int): T? {
        if (validateData.isEmpty()) return null
        val bodyType = resolveType() ?: return validateData as T
        return if (bodyType == String::class.java) {
            validateData as T
        } else {
            parser.parse(validateData, bodyType)
        }
    }

    /** The type argument given to the first generic superclass, walking up from the runtime class. */
    private fun resolveType(): Type? {
        var cls: Class<*>? = javaClass
        while (cls != null && cls != ParsedJsonCallback::class.java) {
            val sup = cls.genericSuperclass
            if (sup is ParameterizedType) {
                val arg = sup.actualTypeArguments[0]
                if (arg !is java.lang.reflect.TypeVariable<*>) return arg
            }
            cls = cls.superclass
        }
        return null
    }
}
