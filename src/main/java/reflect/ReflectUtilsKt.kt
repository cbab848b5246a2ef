/*
 * Filters properties by whether A().L() returns null. collectProperties keeps those that are
 * orphans and n_2 instances.
 */
package reflect

import dd0.d_2
import dd0.n_2
import gd0.l_2
import gd0.m_2

/**
 * 收集所有孤立属性
 *
 * @param T 目标类型
 * @return 所有孤立属性的集合
 */
fun <T : Any> d_2<T>.collectProperties(): Collection<n_2<T, *>> {
    return (this as m_2<T>).N().value.k()
        .filter { property ->
            property.isOrphan() && property is n_2<*, *>
        } as Collection<n_2<T, *>>
}

/**
 * 判断当前l_2是否拥有所有者
 */
val l_2<*>.hasOwner: Boolean
    get() = A().L() != null

/**
 * 判断属性是否为孤立属性（没有所有者）
 */
fun l_2<*>.isOrphan(): Boolean {
    return !hasOwner
}
