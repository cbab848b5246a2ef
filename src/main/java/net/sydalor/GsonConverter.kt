/*
 * Turns an OkHttp response body into an object of the requested reflective type with Gson,
 * creating a default GsonConverterFactory on first use when none was passed in.
 */
package net.sydalor

import neterror.DataException

import okhttp3.ResponseBody

import retrofit2.converter.gson.GsonConverterFactory

import java.io.IOException
import java.lang.reflect.Type

class GsonConverter(
     private var gsonConverterFactory: GsonConverterFactory? = null
) : ResponseConverter {

    @Suppress("unchecked_cast")
    @Throws(IOException::class, DataException::class)
    override  fun <T> convert(responseBody: ResponseBody, type: Type): T? {
        val obj =  getGsonFactory().responseBodyConverter(type, null, null)
            ?.convert(responseBody)




        // A null result, whether Gson gave no converter or the converter returned null, becomes a
        // DataException. The cast to T is unchecked.
        return  (obj ?:throw DataException("response is nul")) as T
    }



    /**
     * The factory is created once and cached in the field, so later calls reuse it.
     */
    private fun getGsonFactory(): GsonConverterFactory {
        var gsonConverterFactory = gsonConverterFactory
        if (gsonConverterFactory == null) {
            gsonConverterFactory = GsonConverterFactory.create()
            this.gsonConverterFactory = gsonConverterFactory
        }
        return gsonConverterFactory
    }
}
