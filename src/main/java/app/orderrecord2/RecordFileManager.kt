/*
 * Places, names, merges and deletes recording files under the app's external files directory.
 * Orders share one record directory, while inspection sessions (isLanbeDex) get a directory per
 * order id. Segments of one recording share a base name: the base file comes first and base-n
 * names follow for appends. nextAvailableFile picks the next name, listInspectionSegments orders
 * the segments, and mergeInspectionRecord joins them. Deletions are queued on AppExecutor and
 * spare files held by the current or last non-inspection recorder in EventTracker.
 */
package app.orderrecord2

import app.audio.AudioMerger
import app.orderrecord.EventTracker
import app.orderrecord.WebOrderRecordParam
import app.util5.getInt
import com.ch999.lib.common.provider.JiujiContextProvider
import executor2.AppExecutor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.report.toFullMessage

object RecordFileManager {

    fun getOrderRecordDir(ensureExists: Boolean): File {
        return getExternalDir("order/record", ensureExists)
    }

    fun getInspectionDir(param: WebOrderRecordParam, ensureExists: Boolean): File {
        // A null or empty order id maps to the folder "empty", so such orders share one directory.
        val orderId = param.orderId.let { if (it.isNullOrEmpty()) "empty" else it }
        return getExternalDir("order/inspection/${orderId}", ensureExists)
    }

    fun getExternalDir(subDir: String, ensureExists: Boolean): File {
        // 获取应用外部专用存储目录
        val baseDir = JiujiContextProvider.application.getExternalFilesDir(null)
        val dir = File(baseDir, subDir)
        // The mkdirs result is not checked. With ensureExists false the returned File may not
        // exist, which listing callers handle through null from listFiles.
        if (ensureExists && !dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    fun getRecordDir(param: WebOrderRecordParam, ensureExists: Boolean): File {
        return if (param.isLanbeDex) {
            getInspectionDir(param, ensureExists)
        } else {
            getOrderRecordDir(ensureExists)
        }
    }

    /**
     * 分段文件：baseName == 基础文件；baseName-n 为追加分段。
     */
    fun matchesBaseName(fileName: String, baseName: String): Boolean =
        fileName == baseName || fileName.startsWith("$baseName-")

    /**
     * 分段顺序：基础文件为 0，其余为 baseName-n。
     */
    fun baseNameIndex(fileName: String, prefix: String): Int {
        if (!matchesBaseName(fileName, prefix)) {
            // Files outside the segment family sort last.
            return Int.MAX_VALUE
        }
        if (fileName == prefix) {
            return 0
        }
        // With prefix "A1", "A1-3" gives 3. "A1-x" has no numeric suffix, so it gives
        // Int.MAX_VALUE and sorts after numbered segments.
        return fileName.removePrefix("$prefix-").toIntOrNull() ?: Int.MAX_VALUE
    }

    /**
     * 列出电子验机目录下本单的非空分段，按分段序号排序。
     */
    fun listInspectionSegments(param: WebOrderRecordParam): List<File> {
        val inspectionDir = getInspectionDir(param, ensureExists = false)
        val prefix = param.orderId ?: ""
        // Zero-length segments are dropped. A missing directory makes listFiles null, which turns
        // into an empty list.
        return inspectionDir.listFiles()
            ?.filter { it.isFile && matchesBaseName(it.nameWithoutExtension, prefix) && it.length() > 0L }
            ?.sortedBy { baseNameIndex(it.nameWithoutExtension, prefix) }
            .orEmpty()
    }

    /**
     * Runs on the IO dispatcher because it lists, reads and writes files.
     */
    suspend fun mergeInspectionRecord(param: WebOrderRecordParam): File? = withContext(Dispatchers.IO) {
        try {
            val inspectionDir = getInspectionDir(param, ensureExists = false)
            val filesToMerge = listInspectionSegments(param)
            EventTracker.log(
                "合并电子验机录音目录 $inspectionDir，分段 ${filesToMerge.size} 个: " +
                    filesToMerge.joinToString { it.name },
            )
            when (filesToMerge.size) {
                0 -> {
                    EventTracker.log("合并电子验机录音无分段，返回 null")
                    null
                }
                // With one segment, that file itself is returned and no merged.m4a is written.
                1 -> {
                    val only = filesToMerge.first()
                    EventTracker.log("合并电子验机录音仅一段，直接返回 $only")
                    only
                }
                else -> {
                    val mergedFile = File(inspectionDir, "merged.m4a")
                    EventTracker.log(
                        "合并电子验机录音开始合并 ${filesToMerge.size} 段，输出 ${mergedFile.name}",
                    )
                    val startTime = System.currentTimeMillis()
                    // The merge writes to merged.m4a in the same directory as the segments, in
                    // index order. A false result yields null.
                    val success = AudioMerger.merge(filesToMerge, mergedFile)
                    if (success) {
                        EventTracker.log(
                            "合并电子验机录音成功 ${mergedFile.name}，耗时 ${System.currentTimeMillis() - startTime} ms",
                        )
                        mergedFile
                    } else {
                        EventTracker.log("合并电子验机录音失败")
                        null
                    }
                }
            }
        } catch (e: Exception) {
            EventTracker.logError("合并电子验机录音异常 ${e.toFullMessage()}")
            null
        }
    }

    /**
     * 清理订单录音目录中的录音文件。
     */
    fun clearOrderRecords() {
        // Deletion happens later on AppExecutor, so the method returns before any file is removed.
        AppExecutor.post {
            val dir = getOrderRecordDir(false)
            if (!dir.exists()) {
                EventTracker.log("录音目录不存在 $dir")
                return@post
            }
            // 当前会话若正在录音/停止录音，保留其文件
            val keepFileName = EventTracker.currentRecordParam
                ?.takeIf { !it.isLanbeDex }
                ?.recorder
                ?.recordFile
                ?.name
            val stopFileName = EventTracker.lastParam
                ?.takeIf { !it.isLanbeDex }
                ?.recorder
                ?.recordFile
                ?.name
            // Subdirectories are logged and left in place.
            dir.listFiles()?.forEach {
                if (!it.isFile) {
                    EventTracker.log("忽略目录 ${it.name}")
                } else if (it.name == keepFileName) {
                    EventTracker.log("保留当前正在录音的文件 ${it.name}")
                } else if (it.name == stopFileName) {
                    EventTracker.log("保留当前正在停止录音的文件 ${it.name}")
                } else {
                    EventTracker.log("删除订单录音文件 ${it.delete()} ${it.name}")
                }
            }
        }
    }

    /**
     * 删除本单电子验机录音目录下的全部文件及该目录。
     */
    fun deleteInspectionRecords(param: WebOrderRecordParam) {
        AppExecutor.post {
            val dir = getInspectionDir(param, false)
            if (dir.exists()) {
                dir.listFiles()?.forEach {
                    // Only files directly inside are deleted. If a subdirectory remains,
                    // dir.delete returns false and the directory stays.
                    EventTracker.log("删除验机录音文件 ${it.delete()} $it")
                }
                EventTracker.log("删除验机录音目录 ${dir.delete()} $dir")
            }
        }
    }

    /**
     * 顺序命名分段文件：基础名，其次 base-1, base-2, ...
     */
    fun nextAvailableFile(dir: File, baseName: String, extension: String, isAppend: Boolean): File {
        // "m4a" becomes ".m4a". A leading dot or an empty extension is kept as given.
        val ext = if (extension.isNotEmpty() && !extension.startsWith(".")) ".$extension" else extension

        val baseFile = File(dir, "$baseName$ext")

        // Without append, the base file is returned whether or not it already exists.
        if (!isAppend) {
            return baseFile
        }

        // Matching uses the name without extension, so files of any extension in the family count.
        // For base-2 the text left after removing the base name and "-" is "2", which getInt turns
        // into the index.
        val maxIndex = dir.listFiles()?.mapNotNull {
            if (matchesBaseName(it.nameWithoutExtension, baseName)) {
                it.nameWithoutExtension
                    .removePrefix(baseName)
                    .removePrefix("-")
                    .removeSuffix(ext)
                    .getInt()
            } else {
                null
            }
        }?.maxOrNull()?.coerceAtLeast(-1) ?: -1

        // Any match with an index yields the next one: a highest index of 2 gives base-3. With no
        // listing or no match the result stays -1 and the base file is returned.
        if (maxIndex != -1) {
            return File(dir, "$baseName-${maxIndex + 1}${ext}")
        }

        return baseFile
    }

    /**
     * 删除录音文件，并删除同目录下与 baseName 匹配的分段文件
     */
    fun deleteRecordFile(baseFile: File, baseName: String) {
        AppExecutor.post {
            // The base file is deleted first. The scan below then removes the other files of the
            // same family.
            EventTracker.log("删除录音文件 ${baseFile.delete()} $baseFile")
            // parentFile is null for a bare relative name. In that case only the base file is
            // deleted.
            val dir = baseFile.parentFile
            if (dir == null || !dir.exists()) {
                EventTracker.log("录音目录不存在 $dir")
                return@post
            }
            // 当前会话若正在录音/停止录音，保留其文件
            val keepFileName = EventTracker.currentRecordParam
                ?.takeIf { !it.isLanbeDex }
                ?.recorder
                ?.recordFile
                ?.name
            val stopFileName = EventTracker.lastParam
                ?.takeIf { !it.isLanbeDex }
                ?.recorder
                ?.recordFile
                ?.name
            // Files with other base names are kept. Matching ignores the extension, so every
            // extension of a matching segment is deleted unless it is the current or stopping
            // recorder's file.
            dir.listFiles()?.forEach {
                if (!it.isFile) {
                    EventTracker.log("忽略目录 ${it.name}")
                } else if (!matchesBaseName(it.nameWithoutExtension, baseName)) {
                    EventTracker.log("忽略文件 ${it.name} 不匹配 $baseName")
                } else if (it.name == keepFileName) {
                    EventTracker.log("保留当前正在录音的文件 ${it.name}")
                } else if (it.name == stopFileName) {
                    EventTracker.log("保留当前正在停止录音的文件 ${it.name}")
                } else {
                    EventTracker.log("删除订单录音文件 ${it.delete()} ${it.name}")
                }
            }
        }
    }
}
