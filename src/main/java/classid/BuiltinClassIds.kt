/*
 * Holds a fixed set of top-level builtin class ids plus a unit class id, and tests compiled
 * classes for a marker annotation. isMarkerClass hands a private visitor to the class's annotation
 * loading; the visitor sets a shared boolean reference when it meets the marker id, and the method
 * reads it after loading returns.
 */
package classid

import name.ClassId
import binary.KotlinJvmBinaryClass
import names.AnnotationClassIds
import names.StandardNames
import source.SourceElement
import kotlin.jvm.internal.Ref

object BuiltinClassIds {

    val builtinClassIds: Set<ClassId> = listOf(
        StandardNames.ANY,
        StandardNames.ARRAY,
        StandardNames.ANNOTATION,
        StandardNames.BOOLEAN,
        StandardNames.CHAR,
        StandardNames.STRING
    ).mapTo(mutableSetOf(), ClassId::topLevel)

    val mainClassId: ClassId = ClassId.topLevel(StandardNames.UNIT)

    fun isMarkerClass(klass: KotlinJvmBinaryClass): Boolean {
        val isMarker = Ref.BooleanRef()
        klass.loadClassAnnotations(MarkerClassVisitor(isMarker), null)
        return isMarker.element
    }

    private class MarkerClassVisitor(private val isMarker: Ref.BooleanRef) : KotlinJvmBinaryClass.AnnotationVisitor {

        override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
            if (classId == AnnotationClassIds.markerClassId) {
                isMarker.element = true
            }
            // Returning null skips the annotation's arguments, since only its class id matters
            // here.
            return null
        }

        override fun visitEnd() {
        }
    }
}
