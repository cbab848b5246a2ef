/*
 * Wraps Java elements as source elements that report no source file and return the wrapped
 * element.
 */
package reflect.annotation

import app.contacts.di.ComponentFactory
import app.contacts.di.ContactsComponent
import descriptor.SourceFileInfo
import javamodel.JavaElement
import structure.RuntimeJavaElement

/**
 * 源元素工厂：
 * - 负责为反序列化得到的描述符创建 Java 源侧元素包装器。
 */
object SourceElementFactory : ComponentFactory {
    /**
     * The cast throws ClassCastException for any element that is not a RuntimeJavaElement, so only
     * runtime Java elements may be passed in.
     */
    override fun create(javaElement: JavaElement): ContactsComponent = JavaSourceElement(javaElement as RuntimeJavaElement)

    /**
     * 把 Java 侧元素包装为 Kotlin 的源元素。
     */
    class JavaSourceElement(
        private val config: RuntimeJavaElement,
    ) : ContactsComponent {
        override fun containingFile(): SourceFileInfo = SourceFileInfo.NO_SOURCE_FILE

        override fun javaElement(): RuntimeJavaElement = config

        override fun toString(): String = "${JavaSourceElement::class.java.name}: $config"
    }
}
