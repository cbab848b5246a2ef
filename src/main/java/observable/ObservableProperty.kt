package observable

import kotlin.reflect.KProperty

/**
 * 可被观察变化的观察者 基础实现抽象类
 */
abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {

    /**
     * Writing value directly skips both beforeChange and afterChange.
     */
    var value: V = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Captured before assignment so afterChange receives the previous value.
        val oldValue = this.value
        // When beforeChange returns false, the value is not stored and afterChange is not called.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    /**
     * Called before a property value change with the relevant " [oldValue] ", " [newValue] " & the property [property].
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * Called after the property value has been changed with the relevant " [oldValue] " and " [newValue] "  & the property [property].
     */
    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V): Unit {}

    override fun toString(): String =
        "ObservableProperty(value=$value)"
}
