/*
 * Combines several Decoder implementations, chosen by bit flags, and tries them in a fixed order
 * on each frame or bitmap. init() builds the list from enabledFlags, passes the current provider
 * into the decoders that take one, then initialises each of them. setHints, start, stop and
 * onDestroy are forwarded to every decoder in list order. In normal mode the first result whose
 * hasText() is true is returned and later decoders are skipped. In batchMode every decoder runs
 * and is logged, and the first success is still the one returned; exceptions from a decoder are
 * logged and count as a miss.
 */
package app.decode

import android.content.Context
import android.graphics.Bitmap
import com.google.zxing.DecodeHintType
import cn.bingoogolapple.qrcode.core.BarcodeType
import text.process

class MultiDecoder : Decoder {

    private var provider: ScanProvider? = null

    // 按位开关，默认开启 1、4、8 对应的解码器
    private var enabledFlags = 13
    /**
     * List order is the order decoders are tried in; the list is filled only by initDecoders.
     */
    private val decoders = ArrayList<Decoder>()

    /**
     * 是否批处理模式，批处理模式不判断是否有值，全部执行一次，并打印日志
     *
     */
    var batchMode = false

    companion object {
        /**
         * True when any bit of flag is also set in flags. For example, 13 and 4 is 4, so true,
         * while 13 and 2 is 0, so false.
         */
        fun hasFlag(flags: Int, flag: Int): Boolean {
            return (flags and flag) != 0
        }
    }

    override fun decodeBitmap(bitmap: Bitmap): DecodeResult? {
        if (batchMode) {
            return decodeAll(bitmap)
        }
        // forEach is inline, so the return inside the lambda leaves decodeBitmap itself as soon as
        // one decoder succeeds.
        decoders.forEach { decoder ->
            var result: DecodeResult?
            try {
                val tag = decoder::class.java.simpleName
                val start = System.currentTimeMillis()
                result = decoder.decodeBitmap(bitmap)
                if (result?.hasText() == true) {
                    process("$tag 解码成功，耗时 ${System.currentTimeMillis() - start}, text=${result?.getText()}, points=${result?.points?.joinToString()}")
                    return result
                } else {
                    process("$tag 解码失败，耗时 ${System.currentTimeMillis() - start}, text=${result?.getText()}, points=${result?.points?.joinToString()}")
                }
            } catch (e: Throwable) {
                // A throwing decoder only costs a log entry, and the loop continues with the next
                // one.
                process(e.stackTraceToString())
            }
        }
        return null
    }

    override fun decodeBytes(
        data: ByteArray,
        dataWidth: Int,
        dataHeight: Int,
        left: Int,
        top: Int,
        width: Int,
        height: Int
    ): DecodeResult? {
        if (batchMode) {
            return decodeAllBytes(
                data,
                dataWidth,
                dataHeight,
                left,
                top,
                width,
                height
            )
        }
        // Applies the same first-success rule as decodeBitmap to a crop of a camera frame.
        decoders.forEach { decoder ->
            var result: DecodeResult?
            try {
                val tag = decoder::class.java.simpleName
                val start = System.currentTimeMillis()
                result = decoder.decodeBytes(
                    data,
                    dataWidth,
                    dataHeight,
                    left,
                    top,
                    width,
                    height
                )
                if (result?.hasText() == true) {
                    process("$tag 解码成功，耗时 ${System.currentTimeMillis() - start}, text=${result?.getText()}, points=${result?.points?.joinToString()}")
                    return result
                } else {
                    process("$tag 解码失败，耗时 ${System.currentTimeMillis() - start}, text=${result?.getText()}, points=${result?.points?.joinToString()}")
                }
            } catch (e: Throwable) {
                process(e.stackTraceToString())
            }
        }
        return null
    }

    override fun setHints(barcodeType: BarcodeType?, hints: Map<DecodeHintType, *>?) {
        decoders.forEach { decoder ->
            decoder.setHints(barcodeType, hints)
        }
    }

    override fun start() {
        decoders.forEach { decoder ->
            decoder.start()
        }
    }

    override fun stop() {
        decoders.forEach { decoder ->
            decoder.stop()
        }
    }

    private fun isEnabled(flag: Int): Boolean {
        return hasFlag(enabledFlags, flag)
    }

    private val isZxingEnabled get() = isEnabled(8)

    private val isQrEnabled get() = isEnabled(2)

    private val isBarcodeEnabled get() = isEnabled(4)

    private val isDefaultEnabled get() = isEnabled(1)

    /**
     * Call setProvider before this, because initDecoders hands the current provider to the new
     * decoders and later changes do not reach them. Calling init again rebuilds the list from
     * scratch.
     */
    override fun init(context: Context) {
        // 根据标志位初始化解码器
        initDecoders()
        // 初始化所有的
        decoders.forEach { decoder ->
            decoder.init(context)
        }
    }

    /**
     * Runs every decoder even after a success and logs each outcome. target keeps the first result
     * with text, so with the default order WeChatQrManager, SyncDecoder, ZxingQrDecoder, a success
     * from an earlier decoder wins over later ones.
     */
    private fun decodeAll(bitmap: Bitmap): DecodeResult? {
        var target: DecodeResult? = null
        decoders.forEach { decoder ->
            var result: DecodeResult?
            val tag = decoder::class.java.simpleName
            val start = System.currentTimeMillis()
            try {
                result = decoder.decodeBitmap(bitmap)
            } catch (e: Throwable) {
                process(e.stackTraceToString())
                result = null
            }
            if (result?.hasText() == true) {
                process("$tag 解码成功，耗时 ${System.currentTimeMillis() - start}, text=${result?.getText()}, points=${result?.points?.joinToString()}")
                if (target == null) {
                    target = result
                }
            } else {
                process("$tag 解码失败，耗时 ${System.currentTimeMillis() - start}, text=${result?.getText()}, points=${result?.points?.joinToString()}")
            }
        }
        return target
    }

    private fun decodeAllBytes(
        data: ByteArray,
        dataWidth: Int,
        dataHeight: Int,
        left: Int,
        top: Int,
        width: Int,
        height: Int
    ): DecodeResult? {
        var target: DecodeResult? = null
        decoders.forEach { decoder ->
            var result: DecodeResult?
            val tag = decoder::class.java.simpleName
            val start = System.currentTimeMillis()
            try {
                result = decoder.decodeBytes(
                    data,
                    dataWidth,
                    dataHeight,
                    left,
                    top,
                    width,
                    height
                )
            } catch (e: Throwable) {
                process(e.stackTraceToString())
                result = null
            }
            if (result?.hasText() == true) {
                process("$tag 解码成功，耗时 ${System.currentTimeMillis() - start}, text=${result?.getText()}, points=${result?.points?.joinToString()}")
                if (target == null) {
                    target = result
                }
            } else {
                process("$tag 解码失败，耗时 ${System.currentTimeMillis() - start}, text=${result?.getText()}, points=${result?.points?.joinToString()}")
            }
        }
        return target
    }

    private fun initDecoders() {
        // Clearing first keeps repeated init() calls from adding duplicates.
        decoders.clear()
        // Each enabled flag appends one decoder, and the append order sets the try order: flag 8,
        // then 2, then 4, then 1.
        if (isZxingEnabled) {
            decoders.add(WeChatQrManager())
        }
        if (isQrEnabled) {
            decoders.add(CzxingDecoder(provider))
        }
        if (isBarcodeEnabled) {
            decoders.add(SyncDecoder())
        }
        if (isDefaultEnabled) {
            decoders.add(ZxingQrDecoder(provider))
        }
    }

    fun setProvider(provider: ScanProvider?) {
        this.provider = provider
    }

    override fun onDestroy() {
        decoders.forEach { decoder ->
            decoder.onDestroy()
        }
        // After this the list is empty, so decoding returns null until init() runs again.
        provider = null
        decoders.clear()
    }

}
