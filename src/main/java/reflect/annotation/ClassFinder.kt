/*
 * Finds Kotlin binary classes and built-ins data through one ClassLoader. Both class lookups
 * reduce to a JVM class name and load that class without initializing it. The class is wrapped
 * only if ReflectKotlinClass can read a Kotlin header from it, so a missing class or a class
 * without a header gives null. Built-ins data is read as a resource only for packages under the
 * built-ins package.
 */
package reflect.annotation

import builtins.BuiltInNames
import javamodel.JavaClass
import jvmbinary.BinaryClassFinder
import metadata.MetadataVersion
import names.ClassIdentifier
import names.QualifiedName
import serialization.BuiltInsProtocol
import serialization.ResourceLoader
import java.io.InputStream

/**
 * ClassFinder:
 * - 从 ClassLoader 通过反射加载 Kotlin 类元数据。
 */
class ClassFinder(private val classLoader: ClassLoader) : BinaryClassFinder {

    /**
     * 为指定包获取内置声明数据的输入流。
     */
    override fun findBuiltInsData(packageFqName: QualifiedName): InputStream? {
        // 只处理内置包下的包名，其余直接返回 null。
        if (!packageFqName.startsWith(BuiltInNames.BUILT_INS_PACKAGE)) return null

        return resourceLoader.loadResource(BuiltInsProtocol.builtInsFilePath(packageFqName))
    }


    /**
     * 通过 ClassId 从 ClassLoader 中加载 Kotlin 二进制类。
     */
    override fun findByClassId(classId: ClassIdentifier, jvmMetadataVersion: MetadataVersion): BinaryClassFinder.Result? =
        findKotlinClass(classId.toJvmName())

    /**
     * 通过 Java 类定义从 ClassLoader 中加载 Kotlin 二进制类。
     */
    override fun findByJavaClass(javaClass: JavaClass, jvmMetadataVersion: MetadataVersion): BinaryClassFinder.Result? {
        // A Java class with no qualified name cannot be looked up, so the result is null.
        val fqName = javaClass.fqName()?.asString() ?: return null
        return findKotlinClass(fqName)
    }

    /**
     * 通过 ClassLoader 加载类并创建 Kotlin 二进制类结果。
     */
    fun findKotlinClass(name: String): BinaryClassFinder.Result? {
        val klass = classLoader.loadClassOrNull(name) ?: return null
        return ReflectKotlinClass.fromClass(klass)?.let { BinaryClassFinder.Result.KotlinClass(it) }
    }

    /**
     * 资源加载器。
     */
    private val resourceLoader = ResourceLoader()
}
