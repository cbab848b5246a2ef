/*
 * Decides whether a synthetic function stays visible in a scope. AcceptAll keeps every function,
 * while ExcludeAnnotated drops functions annotated with the PlatformDependent name held in
 * PlatformDependentHolder.
 */
package scopes

import descriptor.ClassDescriptor
import descriptor.SimpleFunctionDescriptor

/**
 * 函数可见性过滤器接口
 *
 * 用于决定某个合成函数是否应该在作用域中可见
 */
interface FunctionVisibilityFilter {
  /**
   * 判断合成函数是否可见
   *
   * @param classDescriptor 包含该函数的类
   * @param functionDescriptor 要检查的合成函数描述符
   * @return 如果函数可见返回 true，否则返回 false
   */
  fun isVisible(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean

  /**
   * 接受所有函数的过滤器
   */
  object AcceptAll : FunctionVisibilityFilter {
    /**
     * Both arguments are ignored.
     */
    override fun isVisible(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean = true
  }

  /**
   * 排除带有 @PlatformDependent 注解的函数
   */
  object ExcludeAnnotated : FunctionVisibilityFilter {
    override fun isVisible(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean {
      // Only the function's own annotations are checked, and the containing class plays no part in
      // the result.
      return !functionDescriptor.annotations.hasAnnotation(PlatformDependentHolder.platformDependentFqName)
    }
  }
}
