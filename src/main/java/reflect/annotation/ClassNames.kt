package reflect.annotation

import names.ClassIdentifier

/**
 * 把一个 Kotlin 类的 ClassId 转换为 JVM 侧使用的完整类名。
 */
fun ClassIdentifier.toJvmName(): String = computeJvmName()

/**
 * 计算一个 ClassId 对应的 JVM 类名。
 */
fun ClassIdentifier.computeJvmName(): String {
    // Nested classes use $ on the JVM, e.g. package a.b with Outer.Inner gives a.b.Outer$Inner.
    var name = relativeClassName().asString().replace('.', '$')
    // Root-package classes get no prefix, so there is no leading dot.
    if (!packageFqName().isRoot()) {
        name = "${packageFqName()}.$name"
    }
    return name
}
