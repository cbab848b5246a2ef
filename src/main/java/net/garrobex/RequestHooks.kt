package net.garrobex

import neterror.ApiException
import request.HttpRequest

/** Hands the request to every request interceptor of the config (headers, tokens...). */
fun applyRequestInterceptors(config: ClientConfig, request: HttpRequest<*>) {
    config.requestInterceptors.forEach { it.onResult(request) }
}

/** Turns a failure into an ApiException with a readable message and tells the error interceptors. */
fun handleException(config: ClientConfig, request: HttpRequest<*>, e: Throwable): ApiException {
    val apiException = config.exceptionMapper.map(e)
    config.errorInterceptors.forEach { it.onError(request, apiException) }
    logRequest(config, "request ${request.url} failed: ${apiException.message} ($e)")
    return apiException
}

internal fun logRequest(config: ClientConfig, message: String) {
    if (config.isDebug) config.logger?.invoke(message)
}
