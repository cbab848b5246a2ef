/*
 * Holds HTTP/2 SETTINGS values in an array indexed by setting id, with the flags bitmask recording
 * which ids were set. Readers check an id's bit before trusting its value and otherwise fall back
 * to a default. merge copies only the ids set in the other object and overwrites ours.
 */
package http2

class Settings2 {
    var flags = 0
        private set

    private val values = IntArray(COUNT)

    /**
     * Returns the stored slot even when its bit is clear, which is 0 in a fresh object. An id
     * outside 0 to 9 throws.
     */
    fun get(id: Int): Int = values[id]

    val headerTableSize: Int
        get() = if ((flags and PREFERRED_HEADER_TABLE_SIZE_FLAG) != 0) values[PREFERRED_HEADER_TABLE_SIZE]
        else -1

    val initialWindowSize: Int
        get() = if ((flags and INITIAL_WINDOW_SIZE_FLAG) != 0) values[INITIAL_WINDOW_SIZE]
        else 0xffff

    val maxConcurrentStreams: Int
        get() = if ((flags and MAX_CONCURRENT_STREAMS_FLAG) != 0) values[MAX_CONCURRENT_STREAMS]
        else Int.MAX_VALUE

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if ((flags and MAX_FRAME_SIZE_FLAG) != 0) values[MAX_FRAME_SIZE]
        else defaultValue
    }

    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return (flags and bit) != 0
    }

    fun merge(other: Settings2) {
        for (i in 0 until COUNT) {
            if (!other.isSet(i)) continue
            set(i, other.get(i))
        }
    }

    operator fun set(id: Int, value: Int): Settings2 {
        // Only ids 0 through 9 are stored; for example, set(12, x) changes neither flags nor
        // values.
        if (id < 0 || id >= values.size) {
            return this // Discard unknown settings.
        }

        // For example, id 7 sets bit 128, the same bit INITIAL_WINDOW_SIZE_FLAG tests.
        val bit = 1 shl id
        flags = flags or bit

        values[id] = value
        return this
    }

    /**
     * Counts set bits, so setting the same id twice still counts once.
     */
    fun size(): Int = Integer.bitCount(flags)

    companion object {
        const val COUNT = 10
        const val MAX_CONCURRENT_STREAMS = 4
        const val INITIAL_WINDOW_SIZE = 7
        const val MAX_FRAME_SIZE = 5
        const val PREFERRED_HEADER_TABLE_SIZE = 1

        private const val PREFERRED_HEADER_TABLE_SIZE_FLAG = 1 shl PREFERRED_HEADER_TABLE_SIZE // 2
        private const val MAX_CONCURRENT_STREAMS_FLAG = 1 shl MAX_CONCURRENT_STREAMS //     16
        private const val MAX_FRAME_SIZE_FLAG = 1 shl MAX_FRAME_SIZE                    //     32
        private const val INITIAL_WINDOW_SIZE_FLAG = 1 shl INITIAL_WINDOW_SIZE          //  128
    }
}
