/*
 * Converts objects to JSON and parses JSON back through one shared Gson instance, with a TypeToken
 * for generic target types.
 */
package com.sytenix.ticloudrtc.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

val gson = Gson()

fun JsonConvert.toJson(): String {
    return gson.toJson(this)
}

fun <T> String.jsonStringToBeanWithType(typeToken: TypeToken<T>): T {
    return gson.fromJson(this, typeToken.type)
}

inline fun <reified T> String.toBean(): T {
    return gson.fromJson(this, T::class.java)
}
