/*
 * Hands out a new SimpleProperty delegate on every create call.
 */
package observable

/**
 * 创建可读写属性委托的工具类
 */
object ObservableDelegates {
    fun <T> create(): ReadWriteProperty<Any?, T> {
        return SimpleProperty<T>()
    }
}
