/*
 * The cache is created once from the storage manager at construction and exposed together with the
 * resolvers.
 */
package app.sam.resolver

import cf0.b_2
import cf0.n_2
import types.o0_2
import descriptor.e_2
import app.sam.resolver.a_2

class SamWithReceiverCache(
    storageManager: n_2,
    val samWithReceiverResolvers: Iterable<Any>
) : a_2 {
    val cache: b_2<e_2, o0_2> = storageManager.h()

}
