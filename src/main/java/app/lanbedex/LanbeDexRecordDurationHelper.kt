/*
 * Sums, on the IO dispatcher, the audio durations of the inspection segments listed for an order
 * record. Each file is opened with MediaExtractor and the first track whose MIME contains "audio/"
 * is located. That track's duration is converted from microseconds to milliseconds. A file with no
 * audio track, no duration, or an error while reading counts as zero, so a bad segment lowers the
 * total instead of failing the call.
 */
package app.lanbedex

import android.media.MediaExtractor
import android.media.MediaFormat
import app.orderrecord.WebOrderRecordParam
import app.orderrecord2.RecordFileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.report.toFullMessage
import inspection.AppLogger
import java.io.File

object LanbeDexRecordDurationUtils {

    suspend fun calculateRecordedDurationMs(
        orderRecord: WebOrderRecordParam?
    ): Long = withContext(Dispatchers.IO) {
        var total = 0L
        RecordFileManager
            .listInspectionSegments(orderRecord ?: return@withContext 0L)
            .forEach { file ->
                val ms = extractDurationMs(file)
                AppLogger.log("从文件读时长 ${file.name}=$ms ms")
                total += ms
            }
        AppLogger.log("累计录音时长 ${total} ms")
        total
    }

    private fun extractDurationMs(file: File): Long {
        var result = 0L
        val extractor = MediaExtractor()

        try {
            extractor.setDataSource(file.absolutePath)

            val trackIndex = findAudioTrackIndex(extractor)
            if (trackIndex < 0) {
                AppLogger.log("无音轨不计时长 ${file.name}")
                // The early return still passes through finally, so the extractor is released.
                return 0L
            }

            val format = extractor.getTrackFormat(trackIndex)
            if (format.containsKey(MediaFormat.KEY_DURATION)) {
                val durationUs = format.getLong(MediaFormat.KEY_DURATION)
                // Negative durations clamp to 0, and integer division truncates: 2,345,678 µs
                // becomes 2345 ms.
                result = (durationUs.coerceAtLeast(0L)) / 1000
            } else return 0L
        } catch (e: Exception) {
            // Any failure leaves result at 0 for this file.
            AppLogger.log("读录音时长失败 ${file.name} ${e.toFullMessage()}")
        } finally {
            // 释放失败不影响结果
            runCatching { extractor.release() }
        }
        return result
    }

    private fun findAudioTrackIndex(extractor: MediaExtractor): Int {
        for (i in 0 until extractor.trackCount) {
            val mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).orEmpty()
            // Matches by substring, so the first track of any audio MIME type is used and later
            // audio tracks are ignored.
            if (mime.contains("audio/")) return i
        }
        return -1
    }

}
