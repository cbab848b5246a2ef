/*
 * Declares a factory that builds typed HttpRequest instances from a config, a type and a method.
 */
package request

import net.garrobex.ClientConfig
import java.lang.reflect.Type

interface RequestFactory {
    fun <T> create(config: ClientConfig, type: Type, method: String): HttpRequest<T>
}
