package app.ui2

/**
 * 使用一个整数存储多个标志位。
 */
interface FlagHolder {
    var flags: Int

    /**
     * 检查标志是否被设置。
     * @param key 要检查的标志。
     * @return 如果标志被设置，则返回 true，否则返回 false。
     */
    fun hasFlag(key: Int): Boolean {
        // For a multi-bit key, this is true when any one of its bits is set, not all of them.
        return BitFlags.intersects(flags, key)
    }

    /**
     * 设置或清除标志。
     * @param key 要设置或清除的标志。
     * @param switch 如果为 true，则设置标志；如果为 false，则清除标志。
     */
    fun setFlag(key: Int, switch: Boolean) {
        // Only the bits in key change; all other bits are kept.
        flags = BitFlags.combine(flags, key, switch)
    }

    /**
     * 清除所有标志。
     */
    fun clearFlags() {
        flags = 0
    }
}
