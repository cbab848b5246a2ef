/*
 * Exception with a message and cause; ErrorMapper handles it only through its generic network-hint
 * branch.
 */
package neterror

class NetworkException(msg: String, cause: Throwable? = null) : Exception(msg, cause)
