package com.gardevex.baselib.http.cache

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Turns a URL into a key a disk cache can use as a file name: its MD5 in lower-case hex, or the
 * string's hashCode when MD5 is not available.
 */
class HashUtil {
    fun hashKeyForDisk(key: String): String {
        return try {
            val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray())
            digest.joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            key.hashCode().toString()
        }
    }
}
