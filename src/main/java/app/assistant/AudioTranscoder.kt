package app.assistant

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Encodes the recorded answers (16-bit mono PCM) as AAC in an .m4a file beside the input. */
object AudioTranscoder {

    suspend fun transcodePcmFileToAacFile(input: File, sampleRate: Int): Result<File> = withContext(Dispatchers.IO) {
        runCatching {
            val output = File(input.parentFile, input.nameWithoutExtension + ".m4a")
            val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, 1).apply {
                setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
                setInteger(MediaFormat.KEY_BIT_RATE, 64000)
            }
            val codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
            try {
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                codec.start()
                val muxer = MediaMuxer(output.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                try {
                    val info = MediaCodec.BufferInfo()
                    var track = -1
                    var inputDone = false
                    var presentationUs = 0L
                    input.inputStream().use { pcm ->
                        while (true) {
                            if (!inputDone) {
                                val index = codec.dequeueInputBuffer(10_000)
                                if (index >= 0) {
                                    val buffer = codec.getInputBuffer(index)!!
                                    val chunk = ByteArray(buffer.remaining())
                                    val read = pcm.read(chunk)
                                    if (read <= 0) {
                                        codec.queueInputBuffer(index, 0, 0, presentationUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                        inputDone = true
                                    } else {
                                        buffer.put(chunk, 0, read)
                                        codec.queueInputBuffer(index, 0, read, presentationUs, 0)
                                        // two bytes a sample, one channel
                                        presentationUs += read / 2 * 1_000_000L / sampleRate
                                    }
                                }
                            }
                            val outIndex = codec.dequeueOutputBuffer(info, 10_000)
                            if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                track = muxer.addTrack(codec.outputFormat)
                                muxer.start()
                            } else if (outIndex >= 0) {
                                val isConfig = info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0
                                if (track >= 0 && info.size > 0 && !isConfig) {
                                    muxer.writeSampleData(track, codec.getOutputBuffer(outIndex)!!, info)
                                }
                                codec.releaseOutputBuffer(outIndex, false)
                                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                            }
                        }
                    }
                    codec.stop()
                    if (track >= 0) muxer.stop()
                } finally {
                    muxer.release()
                }
            } finally {
                codec.release()
            }
            output
        }
    }
}
