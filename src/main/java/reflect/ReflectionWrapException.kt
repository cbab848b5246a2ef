package reflect

/**
 * 反射异常包装类 - 用于传递反射过程中的异常信息
 */
class ReflectionWrapException(cause: IllegalAccessException) : Exception(cause)
