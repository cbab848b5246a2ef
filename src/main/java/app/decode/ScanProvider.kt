/*
 * Callbacks a decoder uses to reach the scanning screen: CzxingDecoder reports text to
 * getDelegate() and calls drawPoints only while isActive() is true.
 */
package app.decode

import android.graphics.PointF
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.core.BarcodeType

interface ScanProvider {

    /**
     * 上一次扫码框类型
     */
    fun getFrame(): BarcodeType

    /**
     * 扫码结果回调
     */
    fun getDelegate(): QRCodeView.Delegate?

    /**
     *  绘制成功点
     */
    fun drawPoints(locationPoints: Array<PointF>?)

    /**
     * 是否在活动中
     */
    fun isActive(): Boolean

}
