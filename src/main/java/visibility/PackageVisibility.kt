/*
 * A singleton n1_2 named "package" with a false flag. Its a() returns 0 for itself, 1 when m1_2.b
 * accepts the argument, and -1 otherwise.
 */
package visibility

import descriptor.m1_2
import descriptor.n1_2

object PackageVisibility : n1_2(
    "package",
    false
) {
    override fun b(): String = "public/*package*/"

    override fun d(): n1_2 = m1_2.g_2

    override fun a(visibility: n1_2): Int? =
        when {
            this === visibility -> 0
            m1_2.b(visibility) -> 1
            else -> -1
        }
}
