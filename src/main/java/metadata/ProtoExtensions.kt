/*
 * Null-returning wrappers for protobuf extension reads: a single value only when present, and a
 * list element only when the index is below the extension's count.
 */
package metadata

import protobuf.ProtoBuf

fun <M : ProtoBuf.ExtendableMessage<M>, T> ProtoBuf.ExtendableMessage<M>.getExtension(extension: ProtoBuf.GeneratedExtension<M, T>): T? =
    if (hasExtension(extension)) getExtension(extension) else null

fun <M : ProtoBuf.ExtendableMessage<M>, T> ProtoBuf.ExtendableMessage<M>.getExtensionElement(extension: ProtoBuf.GeneratedExtension<M, List<T>>, index: Int): T? =
    if (index < getExtensionCount(extension)) getExtension(extension, index) else null
