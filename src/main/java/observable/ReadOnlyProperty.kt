/*
 * Functional interface, so a lambda can serve as a read-only delegate.
 */
package observable

import kotlin.reflect.KProperty

/**
 * 用于处理只读属性的委托。
 */
public fun interface ReadOnlyProperty<in T, out V> {
    public operator fun getValue(thisRef: T, property: KProperty<*>): V
}
