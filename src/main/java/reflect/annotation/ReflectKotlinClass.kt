/*
 * Wraps a loaded Class together with the Kotlin class header read from its annotations. Instances
 * come only from fromClass, which returns null when the annotations give no header, so every
 * instance holds a header. Member and annotation visits go through RuntimeBridge on the Class
 * object.
 */
package reflect.annotation

import classheader.ClassHeader
import classheader.HeaderReader
import jvmbinary.BinaryClass
import names.ClassIdentifier
import structure.getClassId

/**
 * 基于 Java 反射的 Kotlin 类包装器。
 */
class ReflectKotlinClass private constructor(
    val klass: Class<*>,
    private val header: ClassHeader,
) : BinaryClass {
    override fun classId(): ClassIdentifier = klass.getClassId()

    override fun classHeader(): ClassHeader = header

    override fun visitMembers(visitor: BinaryClass.MemberVisitor, classContents: ByteArray?) {
        RuntimeBridge.visitMembers(klass, visitor)
    }

    override fun loadClassAnnotations(visitor: BinaryClass.AnnotationVisitor, classContents: ByteArray?) {
        RuntimeBridge.loadClassAnnotations(klass, visitor)
    }

    /**
     * Turns the binary name into a class-file path; for example, a.b.C$D becomes a/b/C$D.class.
     */
    override fun location(): String = klass.name.replace('.', '/') + ".class"

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode depend only on the Class, so two wrappers of the same class are
        // equal even when their headers were built separately.
        return other is ReflectKotlinClass && klass == other.klass
    }

    override fun hashCode(): Int {
        return klass.hashCode()
    }

    override fun toString(): String {
        return "${ReflectKotlinClass::class.java.name}: $klass"
    }

    companion object Factory {
        fun fromClass(klass: Class<*>): ReflectKotlinClass? {
            val visitor = HeaderReader()
            RuntimeBridge.loadClassAnnotations(klass, visitor)
            return visitor.createHeader()?.let { ReflectKotlinClass(klass, it) }
        }
    }
}
