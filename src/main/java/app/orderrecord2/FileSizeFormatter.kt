package app.orderrecord2

/**
 * 文件大小格式化，支持指定小数位数
 */
interface FileSizeFormatter {
    /**
     * 格式化文件大小
     * @param size 文件大小（字节）
     * @param digits 小数位数
     * @return 格式化后的字符串
     */
    fun formatFileSize(size: Long?, digits: Int = 2): String
}
