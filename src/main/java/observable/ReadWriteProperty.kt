/*
 * Adds setValue to the read-only contract so one delegate can back a var property.
 */
package observable

import kotlin.reflect.KProperty

/**
 * 用于处理可读可写属性的委托。
 */
public interface ReadWriteProperty<in T, V> : ReadOnlyProperty<T, V> {
    override operator fun getValue(thisRef: T, property: KProperty<*>): V
    public operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
