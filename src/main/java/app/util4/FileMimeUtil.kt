package app.util4

import android.text.TextUtils
import com.tencent.smtt.sdk.MimeTypeMap
import java.util.Locale

/**
 * MIME类型工具类
 *
 * 提供文件扩展名提取和MIME类型获取功能
 * 支持大小写不敏感的文件扩展名识别，并针对特定格式提供默认MIME类型
 *
 */
object FileMimeUtil {

    /**
     * 获取文件扩展名
     *
     * 从文件路径中提取扩展名（点号后的部分）
     * 例如：/path/to/file.jpg返回"jpg"
     *
     * @param str 文件路径或文件名，可以为null或空字符串
     * @return 文件扩展名（不包含点号），如果没有扩展名或参数无效则返回空字符串
     *
     * @sample getFileExtension("document.pdf") = "pdf"
     * @sample getFileExtension("noextension") = ""             // 无扩展名返回空
     * @sample getFileExtension("") = ""                        // 空字符串返回空
     * @sample getFileExtension(null) = ""                      // null返回空
     */
    fun getFileExtension(str: String?): String {
        // 检查参数有效性：非空且非空白字符串
        if (!str.isNullOrBlank()) {
            // 查找最后一个点号的位置，用于分割文件名和扩展名
            val dotIndex = str.lastIndexOf('.')

            // 验证点号存在且不是最后一个字符
            // dotIndex > -1: 确保存在点号
            // dotIndex < str.length - 1: 确保点号不是最后一个字符（避免"file."这种情况）
            if (dotIndex > -1 && dotIndex > str.lastIndexOf('/') && dotIndex < str.length - 1) {
                // substring(dotIndex + 1): 从点号后第一个字符开始截取，获取扩展名
                // 例如："document.pdf"中，dotIndex=8，substring(9)得到"pdf"
                val s = str.substring(dotIndex + 1)
                // The split is at the last dot of the file name, so "a.tar.gz" gives "gz" and
                // "dir.v2/file.jpg" gives "jpg".
                return s
            }
        }
        // 参数无效或没有扩展名时返回空字符串
        return ""
    }

    /**
     * 获取文件MIME类型
     *
     * 根据文件路径获取对应的MIME类型，支持大小写不敏感的扩展名识别
     * 特殊处理：aac格式文件在无MIME类型时提供默认音频类型
     *
     * @param filePath 文件路径，不能为空
     * @return 文件的MIME类型，如果无法识别则返回null或空字符串
     *
     * @sample getMimeType("document.pdf") = "application/pdf"
     * @sample getMimeType("photo.jpg") = "image/jpeg"
     * @sample getMimeType("audio.mp3") = "audio/mpeg"
     * @sample getMimeType("video.mp4") = "video/mp4"
     * @sample getMimeType("unknown.xyz") = null      // 未知类型返回null
     * @sample getMimeType("") = ""                    // 空字符串返回空字符串
     */
    fun getMimeType(filePath: String): String? {
        var mimeType: String? = null

        // 检查文件路径是否为空
        if (TextUtils.isEmpty(filePath)) {
            // An empty path gives "" rather than null, so callers must treat both as no result.
            return ""
        }

        // 将文件路径转换为小写，实现大小写不敏感匹配
        // 例如："IMAGE.JPG" → "image.jpg"
        val lowerCasePath = filePath.lowercase(Locale.getDefault())

        // 提取文件扩展名
        // 例如："image.jpg" → "jpg"
        val suffix = getFileExtension(lowerCasePath)

        // 如果成功提取到扩展名，通过MimeTypeMap获取对应的MIME类型
        if (!TextUtils.isEmpty(suffix)) {
            // MimeTypeMap.getSingleton().getMimeTypeFromExtension()根据扩展名返回标准MIME类型
            // 例如："jpg" → "image/jpeg"，"pdf" → "application/pdf"
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix)
        }

        // 特殊处理：如果MIME类型为空且扩展名为"aac"，返回音频AAC类型
        // 例如："audio.aac" 或 "AUDIO.AAC" 若MIME类型缺失，返回"audio/aac"
        if (TextUtils.isEmpty(mimeType)) {
            // The check uses the lowercased extension, so "x.AAC" matches but "aacnotes" does not.
            if (suffix == "aac") {
                return "audio/aac"
            }
        }

        // 返回最终的MIME类型，可能为null或正常类型
        return mimeType
    }


}
