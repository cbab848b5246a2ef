/*
 * Builds HttpRequest objects. Every get and post variant ends up in request with a method name and
 * a response Type. init must run before any request or log call, because both read the lateinit
 * config. The reified overloads turn typeOf into a Java Type, so generic arguments survive.
 * request boxes primitive classes, can reject raw List or Map classes, and hands creation to
 * config.requestFactory.
 */
package http

import net.garrobex.ClientConfig
import neterror.NetworkException
import request.HttpRequest
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 网络请求链接
 */
object HttpClient {


    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var config: ClientConfig


    var tag: String = "JiujiHttp"

    @JvmStatic
    fun get(url: String): HttpRequest<Any> {
        return request<Any>(Any::class.java, "GET", url)
    }

    @JvmStatic
    fun <T> getAs(classOfT: Class<T>, url: String): HttpRequest<T> {
        return getByType(classOfT, url)
    }

    @JvmStatic
    fun <T> getAsType(url: String, typeOfT: Type): HttpRequest<T> {
        return getByType(typeOfT, url)
    }

    @JvmStatic
    fun <T> getByType(typeOfT: Type, url: String): HttpRequest<T> {
        return request(typeOfT, "GET", url)
    }

    @JvmStatic
    fun getObject(url: String): HttpRequest<Any> {
        return getAs(Any::class.java, url)
    }

    @JvmStatic
    fun <T> postAs(classOfT: Class<T>, url: String): HttpRequest<T> {
        return postByType(classOfT, url)
    }

    /**
     * Same result as postByType; only the order of the arguments differs.
     */
    @JvmStatic
    fun <T> postWithType(url: String, typeOfT: Type): HttpRequest<T> {
        return request(typeOfT, "POST", url)
    }

    @JvmStatic
    fun <T> postByType(typeOfT: Type, url: String): HttpRequest<T> {
        return request(typeOfT, "POST", url)
    }

    @JvmStatic
    fun post(url: String): HttpRequest<Any> {
        return postAs(Any::class.java, url)
    }


    /** getAs for a type named at the call: getAs<List<User>>(url) keeps the type's arguments. */
    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> getAs(url: String): HttpRequest<T> = getByType(typeOf<T>().javaType, url)

    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> postAs(url: String): HttpRequest<T> = postByType(typeOf<T>().javaType, url)

    /**
     * Same call as the reified postAs.
     */
    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> postWithType(url: String): HttpRequest<T> = postByType(typeOf<T>().javaType, url)

    fun init(config: ClientConfig) {
        HttpClient.config = config
    }


    /**
     * A message is dropped unless cancelTagEnable() is true and a logger is set.
     */
    fun log(message: String) {
        if (config.cancelTagEnable()) {
            config.logger?.invoke(message)
        }
    }

    /**
     * A primitive Class is replaced by its boxed form, so int becomes java.lang.Integer. A
     * parameterized Type is not a Class and passes through unchanged.
     */
    fun <T> request(type: Type, method: String, url: String): HttpRequest<T> {
        // typeOf<Boolean>().javaType is the primitive boolean, which no response envelope can take as its data type
        val clazz = (type as? Class<*>)?.kotlin?.javaObjectType ?: type
        // 检查是否需要检查类型
        if (config.cancelTagEnable() && (clazz == List::class.java || clazz == Map::class.java)) {
            // Only the raw java.util.List or java.util.Map Class is rejected; a type for
            // List<User> is not equal to List::class.java and passes.
            throw NetworkException("不应该指定类型 ${clazz}，要传入泛型 type，例如：object : TypeToken<List<TestUser>>() {}.type")
        }

        val requestFactory = config.requestFactory

        // The factory builds the request from the config, the resolved type and the method; the
        // URL is set on it before it is returned.
        return requestFactory.create<T>(config, clazz, method).apply {
            this.url(url)
        }
    }
}
