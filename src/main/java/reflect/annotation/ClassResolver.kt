/*
 * Loads a class by name without initializing it, and returns null when the class is not found.
 */
package reflect.annotation

/**
 * 通过完整类名在运行时加载 JVM Class。
 */
fun ClassLoader.loadClassOrNull(fqName: String): Class<*>? =
    try {
        Class.forName(fqName, false, this)
    } catch (e: ClassNotFoundException) {
        null
    }
