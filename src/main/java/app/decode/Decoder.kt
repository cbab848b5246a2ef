package app.decode

import android.content.Context
import android.graphics.Bitmap
import com.google.zxing.DecodeHintType
import cn.bingoogolapple.qrcode.core.BarcodeType

/**
 * 解码器接口，统一不同解码实现的调用
 *
 */
interface Decoder {

    /**
     * 解码
     * @param bitmap 待解码的图片
     * @return DecodeResult 解码结果，为空代表没解码出来
     */
    fun decodeBitmap(bitmap: Bitmap): DecodeResult?

    /**
     * 解码
     * @param data : 相机预览的数据
     * @return 如果解码成功需要返回DecodeResult, 如果失败返回空
     */
    fun decodeBytes(
        data: ByteArray,
        dataWidth: Int,
        dataHeight: Int,
        left: Int,
        top: Int,
        width: Int,
        height: Int
    ): DecodeResult?

    /**
     * 设置期望的识别格式
     */
    fun setHints(barcodeType: BarcodeType?, hints: Map<DecodeHintType, *>?) {}

    /**
     * 开启解码器
     */
    fun start() {}

    /**
     * 停止解码器
     */
    fun stop() {}

    /**
     * 初始化解码器
     */
    fun init(context: Context) {}

    /**
     * 释放解码器
     */
    fun onDestroy() {}

}
