package crypto

import com.blankj.utilcode.util.EncryptUtils

/** A stable file name for a path or address: its MD5 in hex. */
object PathHasher {
    fun hash(path: String): String = EncryptUtils.encryptMD5ToString(path)
}
