package app.locale

import java.util.Locale

/**
 * 当前使用的语言环境：每次读取都取系统当前的默认 Locale。
 */
object LocaleProvider {
    fun getLocale(): Locale = Locale.getDefault()
}
