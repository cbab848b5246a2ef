/*
 * Records microphone audio as 16-bit mono PCM, encodes it to AAC with MediaCodec and writes it
 * into an MPEG-4 file through MediaMuxer, with pause and resume inside one file. start, pause,
 * resume and release change state under one lock and bump runId. A background reader thread pulls
 * PCM from AudioRecord and pushes it through writePcmData and feedEncoder, which call drainEncoder
 * to move finished AAC buffers into the muxer. Pause stops only the capture and keeps the encoder
 * and muxer open, so resumed audio continues in the same track. release sends end-of-stream,
 * drains the rest and stops the muxer, while aborted or empty sessions delete the output file.
 */
package com.ch999.soldalin.order.record.recorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaRecorder
import android.os.Process
import app.orderrecord.EventTracker
import log.report.toFullMessage
import java.io.File
import java.io.IOException
import kotlin.math.max
import kotlin.math.min

class M4aAudioRecorder: PausableRecorder {

    /**
     * The sample rates are tried in the listed order by initAudioRecord, and the first one the
     * device accepts becomes the rate of both the capture and the AAC track.
     */
    companion object{
        //采样率 优先使用16k
        private val SAMPLE_RATES = intArrayOf(
            16000,
            44100,
            48000
        )

        /**
         * Only these three values are ever assigned to state: pause requires RECORDING, resume
         * requires PAUSED, release accepts either, and start returns early only when already
         * RECORDING.
         */
        private const val STATE_STOPPED = 0
        private const val STATE_RECORDING = 2
        private const val STATE_PAUSED = 3

        // 单声道、16bit PCM
        private const val CHANNELS = 1
        private const val BYTES_PER_SAMPLE = 2

        /**
         * Used as the dequeue timeout in microseconds, so each input or output wait lasts up to 10
         * ms; with the retry limits below, feeding gives up after roughly 1 s without an input
         * buffer and each end-of-stream step after roughly 3 s.
         */
        private const val PCM_DRAIN_SLEEP_US = 10_000L
        // 等待编码器输入缓冲区的最大重试次数
        private const val MAX_INPUT_RETRY_COUNT = 100
        // 发送 EOS 及等待编码结束的最大重试次数
        private const val MAX_EOS_RETRY_COUNT = 300
    }
    /**
     * 录音状态。
     */
    @Volatile
    override var state: Int = STATE_STOPPED
    //录音输出的文件
    override var outputFile: File? = null
    /**
     * Returned by tag; the output path itself comes from the caller of start.
     */
    private val extension: String = "m4a"

    //根据设备支持情况动态设置采样率和buffer大小
    private var sampleRate: Int = 0
    /**
     * Set together with sampleRate on each successful initAudioRecord; readBufferSize sizes the
     * byte array the reader thread allocates once per run.
     */
    private var recordBufferSize: Int = 0
    private var readBufferSize: Int = 0

    /**
     * Created and released only while lock is held; the reader thread copies the reference under
     * lock and then reads outside it.
     */
    private var audioRecord: AudioRecord? = null

    /**
     * Only the latest thread is kept; an older one is never joined and ends by itself once its
     * runId no longer matches.
     */
    private var readingThread: Thread? = null

    /**
     * 当前录音运行标记，用于控制线程退出和判断是否需要忽略录音数据的写入
     */
    @Volatile
    private var runId: Long = 0L

    /**
     * AAC 编码器与 MP4 封装器
     */
    private var encoder: MediaCodec? = null
    private var muxer: MediaMuxer? = null

    /**
     * encoderReady is set once MediaCodec has started, so releaseEncoder only stops a started
     * codec; muxerStarted is set when the first output format arrives and guards both
     * writeSampleData and muxer stop.
     */
    private var encoderReady: Boolean = false
    private var muxerStarted: Boolean = false

    /**
     * Set by drainEncoder when the encoder emits its end-of-stream buffer; it makes
     * isEncoderActive false and ends the finalize loop.
     */
    @Volatile
    private var eosReceived: Boolean = false

    /**
     * PCM bytes queued to the encoder in the current session, kept across pause and resume.
     * Timestamps are computed from it, so a paused gap leaves no gap in the file's timeline, and
     * release skips finalizing while it is still zero.
     */
    private var totalPcmBytes: Long = 0L

    /**
     * Reused for every dequeueOutputBuffer call; drainEncoder and writeOutputBuffer only touch it
     * while lock is held.
     */
    private val bufferInfo = MediaCodec.BufferInfo()
    /*** 统一用来保护 录音状态与 M4A 编码生命周期 */
    private val lock = Any()
    /**
     * 判断录音是否在启动中
     */
    override fun isRecording(): Boolean {
        return super.isRecording()
    }
    /**
     * 判断录音是否暂停
     */
    override fun isPaused(): Boolean {
        return super.isPaused()
    }

    /**
     * -1 means the muxer has no track yet; addTrack sets it on the first format change, and
     * createEncodingSession and releaseEncoder reset it.
     */
    private var trackIndex: Int = -1
    /**
     * 开始录音
     * @param file 本次录音的输出文件
     * @return true=启动成功（或已在录制中），false=启动失败
     */
    override fun start(file: File?): Boolean {
        // A null file fails before the lock is taken, so any current session is left as it is.
        if (file==null) {
            EventTracker.error("startRecord 失败：outputFile 为空")
            return false
        }
        log("startRecord $file")
        synchronized(lock){
            // A second start while recording keeps the running session and ignores the new file; a
            // paused session is not resumed here but discarded below.
            if(state==STATE_RECORDING){
                log("startRecord 忽略：已在 RUNNING 状态")
                return true
            }
            // Drops any earlier session, including a paused one, and deletes its unfinished file
            // before the new file is used. A finished recording has no encoder and is kept.
            if (encoder == null) outputFile = null
            // stopAndRelease bumps runId, so any reader thread from the previous run exits on its
            // next check.
            stopAndRelease()
            outputFile=file
            try{
            // initAudioRecord picks sampleRate, which createEncodingSession needs for the AAC
            // format, so capture must be set up before the encoder.
            if(!initAudioRecord()){
                EventTracker.error("startRecord 失败：AudioRecord 初始化失败")
                state = STATE_STOPPED
                return false
            }
            //创建新的录音数据编码session
                if (!createEncodingSession()) {
                    EventTracker.error("startRecord 失败：编码会话创建失败")
                    releaseAudioRecord()
                    state = STATE_STOPPED
                    return false
                }

                // runId is bumped only after capture has started, and the new thread receives that
                // value, so it is the only thread whose reads pass isCurrentRun.
                audioRecord?.startRecording()
                runId++
                state = STATE_RECORDING

                //启动线程
                if (!startReadingThread(runId)) {
                    EventTracker.error("startRecord 失败：读取线程启动失败")
                    state = STATE_STOPPED
                    stopAudioRecord()
                    releaseEncoder(false)
                    releaseAudioRecord()
                    return false
                }
                log("开始录音，sampleRate=${sampleRate}Hz")
                return true
            }catch (e:Exception){
                EventTracker.error("M4A 录音启动失败: ${e.toFullMessage()}")
                // Any exception after the new file was assigned goes through stopAndRelease, which
                // deletes whatever the muxer had created.
                stopAndRelease()
                return false
            }

        }

    }
    /**
     * runId is bumped before capture stops, so a reader thread returning from read sees a stale
     * run and drops that buffer instead of encoding it; the encoder, muxer and totalPcmBytes stay
     * for resume.
     */
    override fun pause(): Boolean {
        log("暂停录音")
        synchronized(lock){
            if(state!=STATE_RECORDING){
                log("pauseRecord 失败：当前状态=$state，非 RUNNING 状态")
                return false
            }
            //让正在读取线程结束
            runId++
            state=STATE_PAUSED
            // 停止录音，保留编码会话和文件，等待后续恢复录音继续编码写入
            stopAudioRecord()
            log("暂停录音，已写入 ${totalPcmBytes}B PCM 数据")
            return true
        }
    }
    /**
     * Capture is stopped under the lock, but finalizing runs outside it because finalizeEncoding
     * can wait on the codec for seconds and takes the lock only around each short step.
     */
    override fun release() {
        log("停止录音")
        val needFinalize: Boolean
        synchronized(lock){

            if(state!=STATE_RECORDING&&state!=STATE_PAUSED){
                log("stopRecord 忽略：当前状态=$state")
                return
            }
            runId++
            state = STATE_STOPPED
            stopAudioRecord()
            releaseAudioRecord()
            // needFinalize is false once end-of-stream was already received or no bytes were
            // queued; for example stopping right after start, before the reader thread fed
            // anything, takes the branch that releases the encoder and deletes the file.
            needFinalize = isEncoderActive() && totalPcmBytes > 0
            log("停止录音，totalPcmBytes=$totalPcmBytes，needFinalize=$needFinalize")
        }
        if(needFinalize){
            finalizeEncoding()
        }else{
            synchronized(lock) {
                 releaseEncoder(deleteFileIfFailed = true)

            }
        }
    }
    /**
     * Resume keeps the encoding session, so timestamps continue from totalPcmBytes, but builds a
     * fresh AudioRecord because initAudioRecord releases the stopped one first; any failure here
     * ends the whole recording and deletes the partial file.
     */
    override fun resume(): Boolean {
        log("恢复录音")
        synchronized(lock){
            if(state!=STATE_PAUSED){
                log("resumeRecord 失败：当前状态=$state，非 PAUSED 状态")
                return false
            }
            // Feeding needs a codec and muxer that exist and have not reached end-of-stream;
            // without them the paused session cannot continue.
            if(!isEncoderActive()){
                EventTracker.error("resumeRecord 失败：编码会话已失效，丢弃未完成录音")
                state = STATE_STOPPED
                releaseEncoder(deleteFileIfFailed = true)
                return false
            }
            try {
                log("恢复录音，继续使用编码会话")
                //重新初始化录音实例，使用与首次进入录音相同的逻辑
                if(!initAudioRecord()){
                    EventTracker.error("resumeRecord 失败：AudioRecord 重新初始化失败")
                    state = STATE_STOPPED
                    releaseEncoder(deleteFileIfFailed = true)
                    return false
                }

                audioRecord?.startRecording()
                // Same ordering as start: the new thread gets the incremented runId, so a reader
                // left over from before the pause cannot pass isCurrentRun.
                runId++
                state = STATE_RECORDING
                //启动线程
                if (!startReadingThread(runId)) {
                    EventTracker.error("resumeRecord 失败：读取线程启动失败")
                    state = STATE_STOPPED
                    stopAudioRecord()
                    releaseEncoder(deleteFileIfFailed = true)
                    return false
                }

                log("恢复录音成功")
                return true
            }catch (e:java.lang.Exception){
                EventTracker.error("M4A 继续录音失败: ${e.toFullMessage()}")
                state = STATE_STOPPED
                releaseEncoder(deleteFileIfFailed = true)
                return false
            }
        }
    }
    /**创建新的 MediaCodec AAC 编码器并配置参数。
     * 只在start启动 新会话 */
    private fun createEncodingSession(): Boolean {
        // Called from start after stopAndRelease has already cleared the session; passing false
        // keeps the file whose path was just assigned.
        releaseEncoder(deleteFileIfFailed = false)

        val file = outputFile
        if (file == null) {
            log("createNewEncodingSessionLocked 失败：outputFile 为空")
            return false
        }

        return try {
            // Missing parent folders are created first so the muxer can create its file at that
            // path.
            file.parentFile?.let { parent ->
                if (!parent.exists() && !parent.mkdirs()) {
                    throw IOException("无法创建录音目录：${parent.absolutePath}")
                }
            }
            // Any old file at the path is removed before the muxer writes a new one; the delete
            // result is ignored, so a missing file is fine.
            file.delete()

            // Example: at 16000 Hz the AAC bit rate is 64000 bps, at 44100 or 48000 Hz it is 96000
            // bps; the channel count below is fixed at 1 to match CHANNEL_IN_MONO.
            val bitRate = if (sampleRate >= 44_100) 96_000 else 64_000
            val format = MediaFormat
                    .createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, 1)
                    .apply {
                        setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
                        setInteger(
                                MediaFormat.KEY_AAC_PROFILE,
                                MediaCodecInfo.CodecProfileLevel.AACObjectLC
                        )
                        // 16 KiB is well above the 40 ms reads the thread feeds, 1280 to 3840
                        // bytes for the candidate rates; feedEncoder still splits data if a codec
                        // input buffer has less room.
                        setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16 * 1024)
                    }

            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC).apply {
                configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                start()
            }
            // Marked ready before the muxer is built, so if the MediaMuxer constructor throws, the
            // catch block still stops and releases the running codec and deletes the file.
            encoderReady = true

            muxer = MediaMuxer(file.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            // The muxer is not started here; it can start only after drainEncoder sees the
            // encoder's output format, which supplies the AAC track parameters.
            muxerStarted = false
            trackIndex = -1
            eosReceived = false
            totalPcmBytes = 0L

            log("编码会话创建成功，sampleRate=${sampleRate}Hz，bitRate=${bitRate}bps")
            true
        } catch (e: Exception) {
            EventTracker.error("创建 M4A 编码会话失败: ${e.toFullMessage()}")
            releaseEncoder(deleteFileIfFailed = true)
            false
        }
    }
    /**初始化录音器对象 */
    private fun initAudioRecord(): Boolean {
        // Any existing AudioRecord is released first, so calling this on resume replaces the
        // stopped instance.
        releaseAudioRecord()
        for (rate in SAMPLE_RATES) {
            val minBufferSize = AudioRecord.getMinBufferSize(
                rate,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT
            )
            // getMinBufferSize returns a negative error code for a rejected combination, and that
            // rate is skipped.
            if (minBufferSize <= 0) {
                log("采样率 ${rate}Hz 不被系统支持，尝试下一个")
                continue
            }
            val bufferSize = computeBufferSize(rate, minBufferSize)
            val recorder = try {
                @Suppress("MissingPermission")
                AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    rate,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize
                )
            } catch (e: Exception) {
                log("AudioRecord 构造失败，采样率=${rate}Hz: $e")
                null
            }
            // A constructed AudioRecord can still be uninitialized; such an object is released and
            // the next rate tried.
            if (recorder != null && recorder.state == AudioRecord.STATE_INITIALIZED) {
                audioRecord = recorder
                sampleRate = rate
                recordBufferSize = bufferSize
                readBufferSize = frameBytes(rate)
                log("录音初始化成功，source=${MediaRecorder.AudioSource.MIC}，sampleRate=${rate}Hz，recordBuffer=${bufferSize}B，readBuffer=${readBufferSize}B")
                return true
            }else{
                log("AudioRecord 构造失败，$recorder, state=${recorder?.state}")
                try { recorder?.release() } catch (e: Exception) {
                    log("AudioRecord 释放失败: $e")
                }
            }
        }
        val tried = SAMPLE_RATES.joinToString()
        EventTracker.error("录音初始化失败：设备不支持任何候选采样率 $tried")
        return false
    }
    /**
     * 根据指定采样率计算 buffer 大小。
     */
    private fun computeBufferSize(rate: Int, minBufferSize: Int): Int {
        // stableMs: 稳定录制时使用的目标缓冲时长
        val stableMs = 200
        // Example at 16000 Hz: stableBytes is 16000 × 1 × 2 × 200 / 1000 = 6400; a minimum of 1280
        // gives max(2560, 6400) = 6400, while a minimum of 4000 would give 8000.
        val stableBytes = rate * CHANNELS * BYTES_PER_SAMPLE * stableMs / 1000
        return alignToSampleBytes(max(minBufferSize * 2, stableBytes))
    }
    /**
     * 40 ms of audio: 1280 bytes at 16000 Hz, 3528 at 44100 Hz and 3840 at 48000 Hz, all already
     * even.
     */
    private fun frameBytes(rate: Int): Int {
        // readFrameMs: 每次从 AudioRecord 读取的帧时长
        val readFrameMs = 40
        val bytes = rate * CHANNELS * BYTES_PER_SAMPLE * readFrameMs / 1000
        return alignToSampleBytes(bytes)
    }

    /**
     * 当前线程是否仍然是活跃的录制线程。
     * 同时检查 runId 和 state，防止过时线程继续操作。
     */
    private fun isCurrentRun(runId: Long): Boolean{
        // A thread counts as current only while its captured runId equals the field and state is
        // RECORDING; start, pause, resume, release and stopAndRelease all bump runId, so an older
        // thread fails this on its next check.
        return runId == this.runId && state == STATE_RECORDING
    }
    /**
     * @param  runId 本线程对应的运行 ID
     * 循环读取 PCM 数据并喂给编码器，直到暂停/停止/错误
     */

    private fun readLoop(runId: Long){
        try {
            try {
                // THREAD_PRIORITY_AUDIO: Android 提供的音频线程优先级
                Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO)
            }catch (e:Exception){
                log("设置录音线程优先级失败: $e")
            }
            // One buffer per thread run, sized for the rate chosen when this run's AudioRecord was
            // set up.
            val buffer = ByteArray(readBufferSize)
            while (isCurrentRun(runId)) {
                // Only the reference is read under lock; the blocking read below runs without it,
                // so pause and release can take the lock while a read waits.
                val recorder = synchronized(lock){audioRecord}
                if(recorder==null){
                    log("读取线程退出：AudioRecord 为空")
                    return
                }
                //读取音频数据，readSize表示实际读取的字节数
                var readSize: Int
                //readSize<0表示读取失败
                readSize = recorder.read(buffer, 0, buffer.size)
                //暂停/停止后 直接退出
                if(!isCurrentRun(runId)){
                    log("读取线程退出：录音运行标识已变更")
                    break
                }
                // A read of 0 bytes is not treated as an error; the loop simply reads again.
                if(readSize>0){
                    // AudioRecord 可能返回奇数字节，AAC/PCM16 需要按 2 字节取整。
                    val writableSize = alignToSampleBytes(readSize)
                    if(writableSize != readSize){
                        log("忽略未组成完整 PCM 帧的尾部字节，readSize=$readSize")
                    }
                    // writePcmData receives the aligned length, so a dropped odd byte is never
                    // queued.
                    if(!writePcmData(buffer,writableSize,runId)){
                        EventTracker.error("读取线程退出：PCM 数据写入编码器失败")
                        break
                    }
                }else if (readSize < 0) {
                    EventTracker.error("读取线程退出：AudioRecord 读取错误，readSize=$readSize")
                    break
                }
            }
            log("读取线程正常退出，runId=$runId，totalPcmBytes=$totalPcmBytes")
        }catch (ex:Throwable){
            // Any Throwable, including encoder errors, ends the thread with a report instead of
            // escaping from it.
            EventTracker.error("录音读取线程异常: ${ex.toFullMessage()}")
        }
    }

    private fun alignToSampleBytes(bytes: Int): Int {
        // Rounds down to a multiple of 2: 1281 gives 1280 and 1 gives 0.
        return bytes - bytes % BYTES_PER_SAMPLE
    }
    /**
     * 将 PCM 数据写入编码器
     * @param data 从 AudioRecord 读取的原始 PCM 字节数组
     * @param size 实际有效字节数
     * @return true=写入成功（或过时数据被忽略），false=写入失败
     */
    private fun writePcmData(data: ByteArray, size: Int, runId: Long): Boolean {
        // The runId check is repeated under the lock because pause or release may have run between
        // the read and this call; stale data is dropped but reported as success, so the loop's own
        // check ends the thread.
        if (size <= 0) {
            log("writePcmData 跳过：size=$size")
            return true
        }
        return try {
            synchronized(lock) {
                if (!isCurrentRun(runId)) {
                    log("writePcmData 跳过：runId 或状态不匹配，runId=$runId，recordingRunId=${this.runId}，state=${state}")
                    return true
                }
                feedEncoder(data, size)
            }
            true
        }catch (e:Throwable){
            EventTracker.error("写入 PCM 编码数据失败: ${e.toFullMessage()}")
            false
        }
    }

    /**
     * 将一段 PCM 数据交给 MediaCodec 编码。
     * MediaCodec 内部是异步队列，所以这里会不断配合 drainEncoder 抽取已编码结果。
     */
    private fun feedEncoder(data: ByteArray, size: Int) {
        // Each pass drains finished output first so the codec can free input buffers; otherwise
        // dequeueInputBuffer could keep failing once every buffer waits for its output to be
        // taken.
        val encoder = encoder ?: throw IOException("AAC 编码器为空")
        // offset: 当前已写入的原始字节偏移量
        var offset = 0
        // retryCount: 等待编码器输入缓冲区的重试计数
        var retryCount = 0
        while (offset < size) {
            drainEncoder(endOfStream = false)
            // dequeueInputBuffer 拿到一个空输入缓冲区的编号。
            val inputIndex = encoder.dequeueInputBuffer(PCM_DRAIN_SLEEP_US)
            // retryCount resets after every buffer obtained, so the limit counts consecutive
            // misses only: 101 in a row throw, which writePcmData turns into a failed write that
            // ends the reader thread.
            if (inputIndex < 0) {
                retryCount++
                if (retryCount > MAX_INPUT_RETRY_COUNT) {
                    log("等待 AAC 编码器输入缓冲区超时，已重试 $retryCount 次")
                    throw IOException("等待 AAC 编码器输入缓冲区超时")
                }
                continue
            }
            retryCount = 0
            // getInputBuffer 需要 API 21
            val inputBuffer = encoder.getInputBuffer(inputIndex)
                ?: throw IOException("AAC 编码器输入缓冲区为空")
            inputBuffer.clear()
            // The chunk is the smaller of what is left and the buffer's room, rounded to whole
            // samples; 1280 bytes into buffers with 1024 bytes of room go in as 1024 then 256.
            val toWrite = alignToSampleBytes(min(size - offset, inputBuffer.remaining()))
            if (toWrite <= 0) {
                throw IOException("AAC 编码器输入缓冲区过小")
            }
            // The timestamp comes from the bytes queued before this chunk: at 16000 Hz mono there
            // are 32000 bytes per second, so after 6400 bytes the next chunk is stamped 200000 µs.
            val presentationTimeUs = bytesToMicros(totalPcmBytes, sampleRate, CHANNELS)
            inputBuffer.put(data, offset, toWrite)
            encoder.queueInputBuffer(inputIndex, 0, toWrite, presentationTimeUs, 0)
            // Increased only after a successful queue, so the next chunk's timestamp follows
            // directly after this one.
            totalPcmBytes += toWrite
            offset += toWrite
        }
        drainEncoder(endOfStream = false)
    }
    /**
     * bytes is multiplied as a Long before dividing, so the product stays in range for counts
     * below about 9.2 × 10^12; the division truncates toward zero.
     */
    private fun bytesToMicros(bytes: Long, sampleRate: Int, channelCount: Int): Long {
        val bytesPerSecond = sampleRate * channelCount * BYTES_PER_SAMPLE
        return bytes * 1_000_000L / bytesPerSecond
    }

    /**
     * The lock is held only around each attempt, and each attempt drains output first so an input
     * buffer can come free; 301 misses in a row throw, which finalizeEncoding handles by deleting
     * the file.
     */
    private fun sendEos() {
        // 停止录音后，发送 EOS 标记再执行最终收尾。
        var retryCount = 0
        while (true) {
            val inputIndex = synchronized(lock){
                val encoder = encoder ?: throw IOException("AAC 编码器为空")
                drainEncoder()
                encoder.dequeueInputBuffer(PCM_DRAIN_SLEEP_US)
            }
            if (inputIndex < 0) {
            retryCount++
            if (retryCount > MAX_EOS_RETRY_COUNT) {
                throw IOException("等待 AAC 编码器输入结束标记超时")
            }
            continue
            }
            synchronized(lock){
                val encoder = encoder ?: throw IOException("AAC 编码器为空")
                // The end-of-stream buffer carries no data and is stamped just after the last
                // queued sample.
                val presentationTimeUs = bytesToMicros(totalPcmBytes, sampleRate, CHANNELS)
                encoder.queueInputBuffer(
                    inputIndex,
                    0,
                    0,
                    presentationTimeUs,
                    MediaCodec.BUFFER_FLAG_END_OF_STREAM
                )
                log("EOS 标记已发送，PTS=${presentationTimeUs}μs")
                return
            }

        }
    }
    /**
     * 从 MediaCodec 抽取编码结果并写入 MediaMuxer。
     * @param endOfStream true=带超时等待输出（stop 流程），false=不阻塞（录音中途）
     */
    private fun drainEncoder(endOfStream: Boolean = false) {
        // With endOfStream false each dequeue returns at once, so the recording path never blocks
        // here; with true it waits up to 10 ms. The loop runs while output is ready and returns on
        // an empty poll, an unknown negative code or the end-of-stream buffer.
        val encoder = encoder ?: throw IOException("AAC 编码器为空")
        while (true) {
            // outputIndex：已编码完成的 AAC buffer 编号
            val outputIndex = encoder.dequeueOutputBuffer(
                bufferInfo,
                if (endOfStream) PCM_DRAIN_SLEEP_US else 0L
            )

            if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                return
            }

            if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The format may arrive only once per session, since tracks can be added only
                // before the muxer starts; a second change throws.
                if (muxerStarted) {
                    throw IOException("AAC 编码器输出格式重复变化")
                }
                val mux = muxer ?: throw IOException("MediaMuxer 为空")
                // 编码器确认格式。
                trackIndex = mux.addTrack(encoder.outputFormat)
                // Started right after adding the single track, so samples can be written from the
                // next output buffer on.
                mux.start()
                muxerStarted = true
                log("MediaMuxer 启动成功，trackIndex=$trackIndex")
                continue
            }

            if (outputIndex < 0) {
                log("drainEncoderLocked：收到未知输出下标 outputIndex=$outputIndex")
                return
            }

            // The buffer is written before the flag check, so any data carried by the
            // end-of-stream buffer still reaches the muxer.
            writeOutputBuffer(encoder, outputIndex)
            val isEos = (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0
            if (isEos) {
                log("收到 AAC 编码器 EOS，编码结束")
                eosReceived = true
                return
            }
        }
    }

    private fun writeOutputBuffer(encoder: MediaCodec, outputIndex: Int) {
        val encodedData = encoder.getOutputBuffer(outputIndex)
            ?: throw IOException("AAC 编码器输出缓冲区为空")
        try {
            // Codec-config buffers carry setup data the muxer already received through the format
            // passed to addTrack, so their size is set to 0 and nothing is written.
            if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                bufferInfo.size = 0
            }
            if (bufferInfo.size > 0) {
                // Data before the muxer starts has no track, so it raises an error instead of
                // being dropped silently.
                if (!muxerStarted || trackIndex < 0) {
                    throw IOException("MediaMuxer 尚未启动")
                }
                // position and limit restrict the buffer to the valid bytes the codec reported.
                encodedData.position(bufferInfo.offset)
                encodedData.limit(bufferInfo.offset + bufferInfo.size)
                val mux = muxer ?: throw IOException("MediaMuxer 为空")
                mux.writeSampleData(trackIndex, encodedData, bufferInfo)
            }
        } finally {
            // The buffer is returned to the codec even when writing throws, so the codec does not
            // run out of output buffers.
            encoder.releaseOutputBuffer(outputIndex, false)
        }
    }
    /**
     * 结束编码。
     */
    private fun finalizeEncoding() {
        // Entered without the lock held; each step takes it briefly so other calls are not blocked
        // during the waits.
        try {
            if(eosReceived){
                log("finalizeEncoding 跳过：已经收到 EOS，无需重复收尾")
            }
            if(!eosReceived){
                // 在录音线程已经安全停止后，发送 AAC 编码器 EOS。
                log("开始编码收尾：发送 EOS…")
                sendEos()
                // 写入结束标记后，持续从编码器队列抽取编码结果，确保剩余数据全部写入 M4A。
                var retryCount = 0
                // Each pass waits up to 10 ms for output, so about 301 passes give the codec
                // roughly 3 s to return the end-of-stream buffer; drainEncoder sets eosReceived,
                // which ends the loop early.
                while (!eosReceived && retryCount <= MAX_EOS_RETRY_COUNT) {
                    synchronized(lock) {
                        drainEncoder(endOfStream = true)
                        retryCount++
                    }
                }
                if (!eosReceived) {
                    throw IOException("等待 AAC 编码结束超时")
                }
                log("编码收尾完成：EOS 处理成功")
            }
        } catch (e: Exception) {
            // On any failure the session is released and the file deleted, and the method returns
            // without the success log.
            EventTracker.error("M4A 编码收尾失败: ${e.toFullMessage()}")
            synchronized(lock){
                releaseEncoder(deleteFileIfFailed = true)
            }


            return
        }
        // releaseEncoder returns false only when MediaMuxer.stop threw, the step that completes
        // the MP4 file.
        val encoderClosed = synchronized(lock){
            releaseEncoder(deleteFileIfFailed = false)
        }
        if (encoderClosed) {
            val createdFile = outputFile
            log("编码收尾成功，输出文件=${createdFile?.absolutePath}，文件大小 ${fileSizeText()}")
        } else {
            EventTracker.error("编码收尾失败：MediaMuxer 停止异常，删除未完成文件")
            val createdFile = outputFile
            if(createdFile!=null){
                try {
                    createdFile.delete()
                }catch (e:Exception){
                    log("删除文件失败：${createdFile.absolutePath}，$e")
                }
            }

        }

    }

    private fun fileSizeText(): String {
        val createdFile = outputFile
        return EventTracker.formatFileSize(createdFile?.length() ?: 0L)
    }
    /**
     * 创建并启动录音数据读取线程
     */
    private fun startReadingThread(runId: Long): Boolean {
        // A live older thread is only logged, not stopped or joined, since its runId no longer
        // matches and its next check ends it.
        val existingThread = readingThread
        if (existingThread != null && existingThread.isAlive) {
            log("startReadingThreadLocked：旧读取线程仍存活，其 runId 已过期，将自行退出")
        }
        return try {
            // The lambda captures the runId passed in, which ties the thread to this run.
            val thread = Thread({ readLoop(runId) }, "AudioRecorder-Reader")
            thread.start()
            readingThread = thread
            true
        } catch (e: Throwable) {
            readingThread = null
            EventTracker.error("创建录音读取线程失败: ${e.toFullMessage()}")
            false
        }
    }
    /**
     * 停止AudioRecord，不释放资源
     */
    private fun stopAudioRecord() {
        // Only an initialized AudioRecord that is recording is stopped, so a second call, or one
        // after release, just logs.
        val recorder = audioRecord
        if(recorder==null){
            log("stopAudioRecordLocked 跳过：AudioRecord 为空")
            return
        }
        if(recorder.state==AudioRecord.STATE_INITIALIZED&&recorder.recordingState==AudioRecord.RECORDSTATE_RECORDING){
            try {
                recorder.stop()
            }catch (e:Exception){
                EventTracker.error("停止 AudioRecord 失败: ${e.toFullMessage()}")
            }
        }else{
            log("stopAudioRecordLocked 跳过：AudioRecord 不在录制中，state=${recorder.state}，recordingState=${recorder.recordingState}")
        }
    }
    /**
     * The reference is cleared in finally even if release throws, so the object is not released a
     * second time later.
     */
    private fun releaseAudioRecord() {
        try {
            audioRecord?.release()
        }catch (e:Exception){
            EventTracker.error("释放 AudioRecord 失败: ${e.toFullMessage()}")
        }finally {
            audioRecord = null
        }
    }
    /**
     * 停止并释放 MediaCodec 与 MediaMuxer，返回 MediaMuxer 是否正常停止
     */
    private fun releaseEncoder(deleteFileIfFailed: Boolean): Boolean {
        // The codec is stopped before the muxer, and each step has its own try, so one failure
        // does not skip the rest of the cleanup.
        var stopSucceeded = true
        if (encoderReady) {
            try {
                encoder?.stop()
            } catch (e: Exception) {
                EventTracker.error("停止 MediaCodec 失败: ${e.toFullMessage()}")
            }
        }
        try {
            encoder?.release()
        } catch (e: Exception) {
            EventTracker.error("释放 MediaCodec 失败: ${e.toFullMessage()}")
        }
        if (muxerStarted) {
            try {
                muxer?.stop()
            } catch (e: Exception) {
                EventTracker.error("停止 MediaMuxer 失败: ${e.toFullMessage()}")
                stopSucceeded = false
            }
        }
        try {
            muxer?.release()
        } catch (e: Exception) {
            EventTracker.error("释放 MediaMuxer 失败: ${e.toFullMessage()}")
        }
        // 失败时需要显式删除
        if(deleteFileIfFailed){
            val createdFile = outputFile
            if(createdFile!=null){
                try {
                    val deleted = createdFile.delete()
                    log("删除文件 ${createdFile.absolutePath} 结果：$deleted")
                }catch (e:Exception){
                    log("删除文件 ${createdFile.absolutePath} 失败: $e")
                }
            }
        }
        // Every session field is reset, which makes isEncoderActive false and lets the next
        // createEncodingSession start counting from zero.
        encoder = null
        muxer = null
        encoderReady = false
        muxerStarted = false
        trackIndex = -1
        eosReceived = false
        totalPcmBytes = 0L
        return stopSucceeded
    }
    /**
     * Called by start before a new session and when start throws; runId is bumped first so a
     * reader thread is turned away before the encoder it feeds is released.
     */
    private fun stopAndRelease(){
        log("完全停止录音：释放所有资源")
        runId ++
        state = STATE_STOPPED
        stopAudioRecord()
        // 中止时录音文件不是完整可播结果，统一删除。
        releaseEncoder(deleteFileIfFailed = true)
        releaseAudioRecord()
    }

    /**
     * release uses this to decide whether to finalize, and resume to decide whether the paused
     * session can continue.
     */
    private fun isEncoderActive(): Boolean {
        return encoder != null && muxer != null && encoderReady && !eosReceived
    }

    private fun log(message: String) {
        EventTracker.info(message)
    }

    /**
     * Returns the fixed extension "m4a".
     */
    override val tag: String
        get() = this.extension


}
