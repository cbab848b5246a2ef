/*
 * Declares an ErrorHandler for any type T that adds no members of its own.
 */
package app.error

import errors.ErrorHandler

class EmptyErrorHandler<T> : ErrorHandler<T>
