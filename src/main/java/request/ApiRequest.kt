/*
 * Joins the rentarex HttpRequest contract and a ConverterProvider in one interface.
 */
package request

import net.garrobex.ConverterProvider

interface ApiRequest : net.rentarex.HttpRequest, ConverterProvider
