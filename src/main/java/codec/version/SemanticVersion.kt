/*
 * Holds a version made of integer parts and reads it from a stream as a big-endian int count
 * followed by that many ints. isCompatible checks it against CURRENT.
 */
package codec.version

import metadata.BinaryVersion
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

class SemanticVersion(vararg numbers: Int) : BinaryVersion(*numbers) {

    val isCompatible: Boolean
        get() = isCompatibleWith(CURRENT)

    companion object {

        @JvmField
        val CURRENT = SemanticVersion(1, 0, 7)

        @JvmField
        val INVALID = SemanticVersion()

        @Throws(IOException::class)
        fun read(stream: InputStream): SemanticVersion {
            val input = DataInputStream(stream)
            val n = ArrayList<Int>()
            // A count of zero or less leaves the range empty, so a version with no parts is
            // returned.
            for (i in 1..input.readInt()) {
                n.add(input.readInt())
            }
            return SemanticVersion(*n.toIntArray())
        }
    }
}
