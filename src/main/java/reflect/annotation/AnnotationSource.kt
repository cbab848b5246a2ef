/*
 * Wraps an annotation as a source element with no containing file, and exposes the wrapped
 * annotation.
 */
package reflect.annotation

import java.lang.annotation.Annotation
import source.SourceElement
import source.SourceFile

class AnnotationSource(private val annotation: Annotation) : SourceElement {
    override fun getContainingFile(): SourceFile {
        return SourceFile.NO_SOURCE_FILE
    }

    fun getAnnotation(): Annotation {
        return this.annotation
    }
}
