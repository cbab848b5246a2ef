/*
 * The default RequestFactory: every create call returns a new GenericRequestImpl for the given
 * config, response type and method.
 */
package request

import java.lang.reflect.Type
import net.garrobex.ClientConfig

internal class DefaultCallFactory : RequestFactory {
    override fun <T> create(config: ClientConfig, type: Type, method: String): HttpRequest<T> {
        return GenericRequestImpl(config, type, method)
    }
}
