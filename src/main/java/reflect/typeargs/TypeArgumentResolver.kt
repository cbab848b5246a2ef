/*
 * Finds the generic argument at a given index by walking a class's superclass chain, and can
 * optionally check directly implemented interfaces at each level. For class B : A() and A :
 * Base<String>(), B's superclass has no arguments, so the search recurses into A and returns
 * String.
 */
package reflect.typeargs

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 获取类的父类（或接口）上指定位置的泛型参数类型
 */
object TypeArgumentResolver {

    fun findTypeArgument(
        type: Type?,
        argumentIndex: Int = 0,
        includeInterface: Boolean = false
    ): Type? {
        if (type == null) return null

        // 跳过 Object
        if (type == Any::class.java) return null

        val clazz = type as? Class<*> ?: return null
        val genericSuperclass = clazz.genericSuperclass ?: return null

        // 优先父类
        val paramType = genericSuperclass as? ParameterizedType
        val arg = paramType?.actualTypeArguments?.getOrNull(argumentIndex)
        if (arg != null) return arg

        // 可选：查找直接实现的接口上的泛型参数
        if (includeInterface) {
            for (iface in clazz.genericInterfaces) {
                val p = iface as? ParameterizedType ?: continue
                val actualTypeArguments = p.actualTypeArguments ?: continue
                val argument = actualTypeArguments.getOrNull(argumentIndex) ?: continue
                return argument
            }
        }

        // 如果这一层没有，递归向上
        return findTypeArgument(genericSuperclass, argumentIndex, includeInterface)
    }


}
