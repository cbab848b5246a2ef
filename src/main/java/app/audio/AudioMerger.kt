package app.audio

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Build
import app.orderrecord.EventTracker
import java.io.File
import java.nio.ByteBuffer
import log.report.toFullMessage

/**
 * 使用 MediaMuxer/MediaExtractor 把多段音频按时间戳拼接到一个 mp4 容器里。
 */
object AudioMerger {

    fun log(msg: String) = EventTracker.log(msg)

    /**
     * Joins the audio of the inputs into one MPEG-4 file without re-encoding. Each segment's
     * samples are copied as they are, with timestamps shifted by the total duration of the
     * segments accepted before it. Returns true only when at least one segment was written and the
     * muxer was stopped; on any other outcome the partial output is deleted in finally.
     */
    fun merge(inputs: List<File>, output: File): Boolean {
        // Missing and zero-length files are dropped before counting, so [a (0 bytes), b, c] is
        // handled as a two-file merge of b and c.
        val validInputs = inputs.filter { it.exists() && it.length() > 0L }
        log("merge 输入 ${inputs.size} 个，有效 ${validInputs.size} 个：${validInputs.joinToString { "${it.name}(${EventTracker.formatFileSize(it.length())})" }}，输出 ${output.name}")
        if (validInputs.isEmpty()) {
            log("merge 无有效输入，返回 false")
            return false
        }
        // With a single valid input there is nothing to join, so the file is copied byte for byte
        // over output and no muxer is created; the output keeps that input's own container.
        if (validInputs.size == 1) {
            val first = validInputs.firstOrNull()
            if (first == null) {
                log("取 first 失败，返回 false")
                return false
            }
            val copied = first.copyTo(output, overwrite = true)
            log("merge 仅一段，复制 $first -> $output，长度 ${copied.length()}")
            return true
        }
        var muxer: MediaMuxer? = null
        var trackIndex = -1
        var muxerStarted = false
        // 只有完整走完合并流程才保留输出文件
        var succeeded = false
        var referenceFormat: MediaFormat? = null
        return try {
            // Creates any missing parent directories and removes a stale output, so MediaMuxer
            // starts from a fresh file.
            output.parentFile?.let { if (!it.exists()) it.mkdirs() }
            if (output.exists()) {
                val deleted = output.delete()
                log("合并前输出文件已存在，删除 $deleted $output")
            }
            muxer = MediaMuxer(output.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

            // Holds the time offset for the current segment, which is the sum of the resolved
            // durations of earlier written segments; skipped segments add nothing.
            var accumulatedTimeUs = 0L
            // One buffer is reused for every sample of every segment; it starts at 1 MiB and is
            // only ever replaced by a larger one.
            var buffer = ByteBuffer.allocate(1024 * 1024)
            val bufferInfo = MediaCodec.BufferInfo()

            for (input in validInputs) {
                val startMs = System.currentTimeMillis()
                log("merge 开始处理分段 ${input.name}")
                val extractor = MediaExtractor()
                try {
                    extractor.setDataSource(input.absolutePath)
                    // Only the first track whose MIME starts with "audio/" is read; any other
                    // tracks in the segment are ignored.
                    val inputTrackIndex = findAudioTrack(extractor)
                    if (inputTrackIndex < 0) {
                        log("merge 跳过无音轨分段 $input")
                        continue
                    }
                    extractor.selectTrack(inputTrackIndex)
                    val format = extractor.getTrackFormat(inputTrackIndex)
                    // The first audio segment's format becomes the reference. A later segment
                    // whose MIME, sample rate, channel count or AAC profile differs is skipped,
                    // and the merge continues without it.
                    if (referenceFormat == null) {
                        referenceFormat = format
                    } else if (!isCompatibleFormat(referenceFormat!!, format)) {
                        log("音频轨道格式不一致，跳过：$input reference=$referenceFormat, format=$format")
                        continue
                    }
                    // MediaMuxer needs its tracks added before start(), so a single track is added
                    // once from the first accepted format; later segments write to the same
                    // trackIndex.
                    if (trackIndex < 0) {
                        trackIndex = muxer.addTrack(format)
                        muxer.start()
                        muxerStarted = true
                        log("merge 添加音轨 trackIndex=$trackIndex format=$format")
                    }
                    var sample = 0
                    var lastSampleTimeUs = -1L
                    var segmentDurationUs = 0L
                    while (true) {
                        // The upcoming sample size is only queried on API 28 and newer; on older
                        // versions -1 never triggers growth, so the current buffer is kept.
                        val expectedSampleSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            extractor.sampleSize.toLong()
                        } else {
                            -1L
                        }
                        if (expectedSampleSize > buffer.capacity()) {
                            // A size above Int.MAX_VALUE throws here instead of being truncated by
                            // toInt(); the catch below turns that into a false result.
                            require(expectedSampleSize <= Int.MAX_VALUE) {
                                "单个音频样本过大：$expectedSampleSize bytes"
                            }
                            buffer = ByteBuffer.allocate(expectedSampleSize.toInt())
                        }
                        val size = extractor.readSampleData(buffer, 0)
                        // A negative size means this track has no more samples.
                        if (size < 0) break
                        val sampleTimeUs = extractor.sampleTime
                        // Records the gap between consecutive sample times as the length of one
                        // sample. For samples at 0, 23220 and 46440 µs, the gap ends at 23220 and
                        // lastSampleTimeUs at 46440. A timestamp that does not increase leaves the
                        // previous gap unchanged.
                        if (lastSampleTimeUs in 0..<sampleTimeUs) {
                            segmentDurationUs = sampleTimeUs - lastSampleTimeUs
                        }
                        bufferInfo.offset = 0
                        bufferInfo.size = size
                        // A sample at 10000 µs in the second segment, after a 5 s first segment,
                        // is written at 5010000 µs.
                        bufferInfo.presentationTimeUs = accumulatedTimeUs + sampleTimeUs
                        bufferInfo.flags = extractor.sampleFlags
                        muxer.writeSampleData(trackIndex, buffer, bufferInfo)
                        extractor.advance()
                        sample += 1
                        lastSampleTimeUs = sampleTimeUs
                    }
                    val segmentDurationUsResolved = getDurationUs(format, lastSampleTimeUs, segmentDurationUs)
                    val costMs = System.currentTimeMillis() - startMs
                    log("merge 处理完成分段 ${input.name}，样本 $sample，时长 ${segmentDurationUsResolved / 1_000_000}s，耗时 ${costMs}ms")
                    accumulatedTimeUs += segmentDurationUsResolved
                } finally {
                    extractor.release()
                }
            }
            // If every segment was skipped, the muxer never started, so the result is false and
            // finally deletes the output.
            if (muxerStarted) muxer.stop()
            log("merge 合并完成 $output")
            succeeded = muxerStarted
            muxerStarted
        } catch (e: Exception) {
            EventTracker.logError("merge 合并失败 ${e.toFullMessage()}")
            false
        } finally {
            // The muxer is released on every path. Because succeeded is set only after stop()
            // returns, a throw from stop() also deletes the output.
            muxer?.release()
            if (!succeeded && output.exists()) {
                val deleted = output.delete()
                log("失败时删除输出文件，$deleted $output")
            }
        }
    }

    /**
     * Returns -1 when no track is audio; a track without a MIME reads as "" and never matches.
     */
    fun findAudioTrack(extractor: MediaExtractor): Int {
        for (index in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(index)
            val mime = format.getString(MediaFormat.KEY_MIME).orEmpty()
            if (mime.startsWith("audio/")) return index
        }
        return -1
    }

    /**
     * MIME strings must be equal (two absent MIMEs count as equal); the numeric fields are
     * compared only where both formats carry them.
     */
    fun isCompatibleFormat(reference: MediaFormat, format: MediaFormat): Boolean {
        if (reference.getString(MediaFormat.KEY_MIME) != format.getString(MediaFormat.KEY_MIME)) return false
        return formatFieldsMatch(reference, format, MediaFormat.KEY_SAMPLE_RATE) &&
            formatFieldsMatch(reference, format, MediaFormat.KEY_CHANNEL_COUNT) &&
            formatFieldsMatch(reference, format, MediaFormat.KEY_AAC_PROFILE)
    }

    /**
     * The container's KEY_DURATION wins, with negative values clamped to 0. Otherwise the duration
     * is the last sample time plus one gap, e.g. 46440 + 23220 = 69660 µs. A segment with no
     * samples gives -1 + 0, which is clamped to 0.
     */
    fun getDurationUs(format: MediaFormat, lastSampleTimeUs: Long, segmentDurationUs: Long): Long {
        return when {
            format.containsKey(MediaFormat.KEY_DURATION) -> format.getLong(MediaFormat.KEY_DURATION).coerceAtLeast(0L)
            else -> (lastSampleTimeUs + segmentDurationUs).coerceAtLeast(0L)
        }
    }

    fun formatFieldsMatch(reference: MediaFormat, format: MediaFormat, key: String): Boolean {
        // A key missing from either format counts as a match, so a format without KEY_AAC_PROFILE
        // is compatible with any profile.
        if (!reference.containsKey(key) || !format.containsKey(key)) return true
        return reference.getInteger(key) == format.getInteger(key)
    }
}
