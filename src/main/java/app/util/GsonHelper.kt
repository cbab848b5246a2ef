/*
 * Holds one lazily created Gson shared by all callers and builds a close-page notice that ends
 * with the code in parentheses.
 */
package app.util

import com.google.gson.Gson

/**
 * 统一的 Gson 实例与辅助方法。
 */
object GsonHelper {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create a single Gson.
     */
    private val gsonLazy: Lazy<Gson> = lazy { Gson() }

    fun getGson(): Gson = gsonLazy.value

    /**
     * 构建“请关闭页面后重新进入”提示文案。
     */
    fun buildClosePageMessage(code: Int, prefix: String): String {
        return "${prefix}请关闭页面后重新进入($code)"
    }
}
