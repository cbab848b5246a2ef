/*
 * Turns a string into its MD5 digest written as lowercase hex, which HttpResponseCache uses as
 * cache keys.
 */
package app.cache2

import java.security.MessageDigest

class Md5Hasher {
    fun toHex(data: ByteArray?): String {
        val result = StringBuffer()
        for (i in data!!.indices) {
            // Masking makes each signed byte 0..255. For example, -1 becomes "ff" and 10 becomes
            // "a", which is padded to "0a", so each byte gives two chars.
            val hexString: String = Integer.toHexString(0x00FF and data[i].toInt())
            if (hexString.length == 1) result.append('0')
            result.append(hexString)
        }
        return result.toString()
    }

    fun md5(content: String): String {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(content.toByteArray())
        val digestDate = digest.digest()
        return toHex(digestDate)
    }
}
