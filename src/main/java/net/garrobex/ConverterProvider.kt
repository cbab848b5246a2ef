package net.garrobex

import net.sydalor.ResponseConverter
import reflect.typeargs.TypeResolver

/** What a request needs to be sent and read: the sender, the type resolver and the converter. */
interface ConverterProvider {
    val requestSender: RequestSender
    val typeProvider: TypeResolver
    var responseBodyConverter: ResponseConverter
}

/** Takes each part from the client's config; the converter may be replaced per request. */
class ConfigurableConverterProvider(config: ClientConfig) : ConverterProvider {
    override val requestSender: RequestSender = config.requestSender
    override val typeProvider: TypeResolver = config.typeResolver
    override var responseBodyConverter: ResponseConverter = config.responseBodyConverter
}
