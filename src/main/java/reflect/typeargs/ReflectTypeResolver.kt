/*
 * Implements TypeResolver in two ways: it reads the first generic argument of a class's superclass
 * through TypeArgumentResolver, or it takes a request's own type. It throws NetworkException when
 * either comes back null.
 */
package reflect.typeargs

import java.lang.reflect.Type
import net.rentarex.HttpRequest
import neterror.NetworkException

class ReflectTypeResolver : TypeResolver {

    @Throws(NetworkException::class)
    override fun resolveFromClass(clazz: Class<*>): Type {
        return TypeArgumentResolver.findTypeArgument(clazz) ?: throw NetworkException("getGenericType from $clazz is null")
    }

    @Throws(NetworkException::class)
    override fun resolveFromParam(param: HttpRequest): Type {
        return param.type ?: throw NetworkException("param.type is null")
    }
}
