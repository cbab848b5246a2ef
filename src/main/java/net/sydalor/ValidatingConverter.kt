/*
 * Parses a response body as a genericResponseClass wrapper via Gson and runs the optional
 * validator over it. It then returns either the whole wrapper or only its data field. convert
 * picks between these from the requested type: a request for the wrapper itself returns it whole,
 * and any other type is wrapped as genericResponseClass<type> for parsing and unwrapped
 * afterwards. The Gson factory is built lazily and cached.
 */
package net.sydalor

import com.ch999.lib.jiujihttp.response.GenericResponse
import com.ch999.lib.jiujihttp.response.ResponseValidator

import neterror.ApiException
import neterror.DataException

import okhttp3.ResponseBody

import reflect.typeargs.ParameterizedTypeImpl

import retrofit2.converter.gson.GsonConverterFactory

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ValidatingConverter<Response : GenericResponse<*>>(
    val genericResponseClass: Class<Response>,
    private var gsonConverterFactory: GsonConverterFactory?,
    private val responseValidator: ResponseValidator<in Response>?
) :  ResponseConverter{

    @Suppress("unchecked_cast")
    @Throws(IOException::class, DataException::class)
    override fun <T> convert(responseBody: ResponseBody, type: Type): T? {
        var isGenericResponse = false
        // Example: requesting genericResponseClass<User> is parsed as is and returned whole.
        // Requesting User is parsed as genericResponseClass<User>, and only its data is returned.
        val realType: ParameterizedType = if (type is ParameterizedType && type.rawType == genericResponseClass) {
            isGenericResponse = true
            type
        } else {
            ParameterizedTypeImpl(genericResponseClass, type)
        }
        val body = getGsonFactory()
            .responseBodyConverter(realType, null, null)?.convert(responseBody)
        val response = (body as? GenericResponse<*>)
            ?: throw DataException("response is null")

        try {
            responseValidator?.validate(response as Response)
        } catch (e: Throwable) {
            // Any throwable from validation is rethrown. An ApiException that carries no response
            // gets the parsed wrapper attached first.
            if (e is ApiException && e.response == null) {
                e.response = response
            }
            throw e
        }

        if (isGenericResponse) {
            return response as T
        }

        // Null data is accepted only when String (giving "") or Any (giving an empty map) was
        // requested. Any other type fails. The final cast to T is unchecked.
        val data = response.data ?: when {
            type == String::class.java -> {
                ""
            }
            type == Any::class.java -> {
                emptyMap<String, Any?>()
            }
            else -> {
                throw DataException("data is null, excepted type: $type")
            }
        }
        return data as? T
    }

    private fun getGsonFactory(): GsonConverterFactory {
        var gsonConverterFactory = gsonConverterFactory
        if (gsonConverterFactory == null) {
            gsonConverterFactory = GsonConverterFactory.create()
            this.gsonConverterFactory = gsonConverterFactory
        }
        return gsonConverterFactory
    }
}
