/*
 * Error handler that rethrows every ErrorException it receives unchanged, never producing a value
 * of T.
 */
package app.error

import errors.ErrorException
import errors.ErrorHandler

class ThrowingErrorHandler<T> : ErrorHandler<T> {
    @Throws(ErrorException::class)
    override suspend fun handleError(ex: ErrorException): T {
        throw ex
    }
}
