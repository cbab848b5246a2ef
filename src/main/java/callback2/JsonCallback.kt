/*
 * Turns the response text held in validateData into the subclass's type argument T, which it finds
 * by reflection on the generic superclass. When T is String, the text itself is returned.
 */
package callback2

import okhttp3.Response
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class JsonCallback<T> : Callback<T>() {

    var parser = JsonParser()

    override fun parseNetworkResponse(responseString: String?, response: Response?, id: Int): T? {
        // Empty response text yields null without parsing.
        if (validateData.length == 0) return null
        val genericSuperclass = javaClass.genericSuperclass
        // A subclass that declares no type argument has a plain Class as its superclass type, so
        // null is returned. For example, `object : JsonCallback<User>()` resolves bodyType to
        // User.
        if (genericSuperclass is Class<*>) {
            return null
        }
        val bodyType: Type = (genericSuperclass as ParameterizedType).actualTypeArguments[0]
        //如果需要的数据类型就是String那么就将字符串数据返回即可  并转换成需要的类型
        return if (bodyType == String::class.java) {
            validateData as T
        } else {
            parser.parse(validateData, bodyType)
        }
    }

    companion object

}
