/*
 * Contract for turning a raw response body into a possibly null value of a given reflective type.
 */
package net.sydalor

import neterror.DataException

import okhttp3.ResponseBody

import java.io.IOException
import java.lang.reflect.Type

interface ResponseConverter {
    @Throws(IOException::class, DataException::class)
    fun <T> convert(responseBody: ResponseBody, type: Type):T?
}
