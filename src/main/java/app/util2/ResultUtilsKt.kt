/*
 * Adds an extension property on l_2 that always yields an e_2.
 */
package app.util2

import ke0.e_2
import ze0.l_2

/**
 * If c() returns null or something that is not an e_2, the property falls back to e_2.i.
 */
val l_2.rootOrEmpty: e_2
    get() = (c() as? e_2) ?: e_2.i
