package app.storage2

/**
 * A byte-array part of a multipart request: part name, file name and the bytes.
 */
class ByteCacheEntry(val key: String, val fileName: String, val bytes: ByteArray?)
