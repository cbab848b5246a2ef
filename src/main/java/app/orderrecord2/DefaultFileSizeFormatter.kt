/*
 * Turns a byte count into text by dividing by 1024 until the rounded value drops below 1024 or PB
 * is reached. Null and negative sizes count as 0.
 */
package app.orderrecord2

object DefaultFileSizeFormatter : FileSizeFormatter {

    override fun formatFileSize(size: Long?, digits: Int): String {
        // 按 1024 逐级换算单位，最大到 PB
        var temp: Double = (size?.coerceAtLeast(0L) ?: 0L).toDouble()
        var roundedSize: Double = Math.rint(temp)
        val units = arrayOf("B", "KB", "MB", "GB", "TB", "PB")
        var unitIndex = 0
        while (roundedSize >= 1024 && unitIndex < units.size - 1) {
            temp /= 1024
            roundedSize = Math.rint(temp)
            unitIndex++
        }
        // Bytes print as a whole number. Other units use the given digits: 1536 gives 1.50KB with
        // digits 2.
        return if (units[unitIndex] == "B") {
            "${temp.toLong()}${units[unitIndex]}"
        } else {
            "%.${digits}f%s".format(temp, units[unitIndex])
        }
    }
}
