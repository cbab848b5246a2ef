/*
 * Marks bad response data; ErrorMapper maps it to the data-error hint.
 */
package neterror

class DataException(msg: String, cause: Throwable? = null) : Exception(msg, cause)
