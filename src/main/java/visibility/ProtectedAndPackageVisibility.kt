/*
 * A singleton n1_2 named "protected_and_package" with a true flag. m1_2.b_2 is tested before
 * m1_2.b, so a() yields null for it even if m1_2.b would accept it.
 */
package visibility

import descriptor.m1_2
import descriptor.n1_2

object ProtectedAndPackageVisibility : n1_2("protected_and_package", true) {
    override fun b(): String = "protected/*protected and package*/"

    override fun d(): n1_2 = m1_2.g_2

    override fun a(visibility: n1_2): Int? =
        when {
            this == visibility -> 0
            visibility === m1_2.b_2 -> null
            m1_2.b(visibility) -> 1
            else -> -1
        }
}
