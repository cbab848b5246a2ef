/*
 * Maps integer indexes to strings and qualified class names, and flags local classes.
 */
package metadata

interface NameResolver {
    fun isLocalClassName(index: Int): Boolean
    fun getQualifiedClassName(index: Int): String
    fun getString(index: Int): String
}
