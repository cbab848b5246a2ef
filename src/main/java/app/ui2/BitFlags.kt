package app.ui2

/**
 * 封装的 Flag 辅助工具，用于处理位标志。
 */
object BitFlags {

    /**
     * 合并两个标志，使用位或操作。
     * @param flags1 第一个标志。
     * @param flags2 第二个标志。
     * @return 合并后的标志。
     */
    fun union(flags1: Int, flags2: Int) = flags1 or flags2

    /**
     * 检查两个标志是否有交集。
     * @param flags1 第一个标志。
     * @param flags2 第二个标志。
     * @return 如果两个标志有交集，则返回 true，否则返回 false。
     */
    fun intersects(flags1: Int, flags2: Int) = (flags1 and flags2) != 0

    /**
     * 从 flags1 中移除 flags2 中设置的标志。
     * @param flags1 第一个标志。
     * @param flags2 要移除的标志。
     * @return 移除后的标志。
     */
    fun remove(flags1: Int, flags2: Int) = flags1 and flags2.inv()

    /**
     * 根据 switch 的值设置或清除 flags2 中的标志。
     * @param flags1 第一个标志。
     * @param flags2 要设置或清除的标志。
     * @param switch 如果为 true，则设置标志；如果为 false，则清除标志。
     * @return 设置或清除后的标志。
     */
    fun combine(flags1: Int, flags2: Int, switch: Boolean) =
        if (switch) union(flags1, flags2) else remove(flags1, flags2)

}
