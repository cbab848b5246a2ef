/*
 * Two ways to get a Type, from a class or from a request; both may throw NetworkException.
 */
package reflect.typeargs

import java.lang.reflect.Type
import net.rentarex.HttpRequest
import neterror.NetworkException

interface TypeResolver {
    @Throws(NetworkException::class)
    fun resolveFromClass(clazz: Class<*>): Type

    @Throws(NetworkException::class)
    fun resolveFromParam(param: HttpRequest): Type
}
