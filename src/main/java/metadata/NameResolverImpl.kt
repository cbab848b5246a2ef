/*
 * Resolves indexes against a string table and a qualified-name table in which each entry points to
 * its parent. Both class lookups use getNameParts, which climbs that chain and returns package
 * segments, class segments and whether any segment was local. Only getString reads the string
 * table directly.
 */
package metadata

import lanvedor.QualifiedNameTable
import lanvedor.QualifiedNameTable.QualifiedName
import lanvedor.StringTable
import java.util.LinkedList

internal class NameResolverImpl(
    private val strings: StringTable,
    private val qualifiedNames: QualifiedNameTable
) : NameResolver {

    override fun isLocalClassName(index: Int): Boolean =
        getNameParts(index).third

    override fun getQualifiedClassName(index: Int): String {
        val (packageParts, classNames) = getNameParts(index)

        val fqName = classNames.joinToString(separator = ".")
        // E.g. package parts a, b and classes Outer, Inner give a/b/Outer.Inner; with no package
        // parts the result is Outer.Inner.
        return if (packageParts.isEmpty()) fqName else packageParts.joinToString(separator = "/") + "/" + fqName
    }

    private fun getNameParts(index: Int): Triple<List<String>, List<String>, Boolean> {
        var isLocal = false
        // addFirst while walking from child to parent leaves both lists in root-first order.
        val packageParts = LinkedList<String>()
        val classNames = LinkedList<String>()

        var current = index
        // A parent index of -1 ends the chain.
        while (current != -1) {
            val name = qualifiedNames[current]
            val string = strings.getString(name.stringIndex)

            when (name.kind) {
                QualifiedName.Kind.CLASS ->
                    classNames.addFirst(string)
                QualifiedName.Kind.PACKAGE ->
                    packageParts.addFirst(string)
                QualifiedName.Kind.LOCAL -> {
                    classNames.addFirst(string)
                    isLocal = true
                }
                else -> {}
            }
            current = name.parentQualifiedName
        }

        return Triple(packageParts, classNames, isLocal)
    }

    override fun getString(index: Int): String = strings.getString(index)
}
