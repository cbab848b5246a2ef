/*
 * Builds the deserialization components and module components for one ClassLoader and keeps them
 * together. create wires two ClassFinders into JvmComponents: one for the given loader and one for
 * the loader that loaded Unit. It also adds a JavaClassFinder, then splits the result into
 * descriptor components and a ModuleComponents that pairs the descriptor resolver with the first
 * finder.
 */
package reflect.annotation

import descriptor.PackageProvider
import deserialization.DeserializationComponents
import jvmbinary.JvmComponents

/**
 * 运行时模块数据：
 * - 持有反序列化组件和运行时组件集合。
 */
class RuntimeModuleData private constructor(
    val descriptor: DeserializationComponents,
    val components: ModuleComponents,
) {
    /**
     * 获取模块关联的包提供者。
     */
    val packageProvider: PackageProvider
        get() = descriptor.packageProvider()

    companion object Factory {
        /**
         * 基于当前 ClassLoader 创建运行时模块数据。
         */
        fun create(classLoader: ClassLoader): RuntimeModuleData {
            val finder = ClassFinder(classLoader)
            val h = JvmComponents.create(
                finder,
                ClassFinder(Unit::class.java.classLoader),
                JavaClassFinder(classLoader),
                "runtime module for $classLoader",
                AreaSelectionStore,
                SourceElementFactory,
            )

            val resolvedModule = h.deserializationComponents()
            val descriptor = resolvedModule.components()

            val components = ModuleComponents(
                h.descriptorResolver(),
                finder,
            )
            return RuntimeModuleData(descriptor, components)
        }
    }
}
