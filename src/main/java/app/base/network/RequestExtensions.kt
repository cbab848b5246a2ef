package app.base.network

import app.ui4.LoadingDialog
import request.HttpRequest

/**
 * This only attaches a LoadingDialog; no header is added. The same request is returned for
 * chaining.
 */
fun <T> HttpRequest<T>.withLoadingDialog(): HttpRequest<T> {
	val dialog = LoadingDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
	this.setLoadingDialog(dialog)
	return this
}

/**
 * The service name is sent as the "xservicename" header.
 */
fun <T : Any> HttpRequest<T>.withServiceName(serviceName: String): HttpRequest<T> {
	this.setHeader("xservicename", serviceName)
	return this
}
