/*
 * A singleton n1_2 named "protected_static" with a true flag; it keeps n1_2's own a().
 */
package visibility

import descriptor.m1_2
import descriptor.n1_2

object ProtectedStaticVisibility : n1_2("protected_static", true) {
    override fun b(): String = "protected/*protected static*/"
    override fun d(): n1_2 = m1_2.g_2
}
