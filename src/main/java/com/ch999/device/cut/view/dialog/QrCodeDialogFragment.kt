/*
 * Shows a QR code in a dialog, using the qrType and qrContent that onCreate reads from the
 * arguments bundle filled by newInstance. When qrType is 1, the content is loaded as an image URL.
 * Any other value turns the content into a bitmap on the IO dispatcher, which is then set on the
 * image view on the main thread. The fragment is its own MainScope: the loading coroutine runs in
 * that scope, passes failures to ErrorReporter and is cancelled in onDestroyView.
 */
package com.ch999.device.cut.view.dialog

import errors.ErrorReporter
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.ch999.device.base.dialog.OABaseDialogFragment
import app.binding5.ImageOnlyBinding
import app.image.ImageLoader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import qrcode.QrCodeUtils
import app.android.util.DensityUtils

/**
 * 二维码 Dialog Fragment
 */
class QrCodeDialogFragment : OABaseDialogFragment() ,CoroutineScope by MainScope() {

    private var binding: ImageOnlyBinding? = null
    /**
     * Throws if read before onCreateView has set binding.
     */
    private val bindingNotNull get() = binding!!
    /**
     * The default 2 selects bitmap generation, both here and when the bundle has no qrType.
     */
    private var qrType: Int = 2
    private var qrContent: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            qrType = bundle.getInt("qrType", 2)
            qrContent = bundle.getString("qrContent", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageOnlyBinding.inflate(LayoutInflater.from(context), container, false)
        return bindingNotNull.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the scope's job, so a pending bitmap build stops instead of going on to set the
        // image.
        cancel()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 在 Activity 创建后显示二维码
        showQrCode()
    }

    /**
     * 显示二维码
     */
    private fun showQrCode(){
        // Passes exceptions thrown in the launched coroutine, such as a failed bitmap build, to
        // ErrorReporter instead of letting them propagate.
        val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable -> ErrorReporter.reportError(throwable) }
        launch(exceptionHandler) {
            if (qrType == 1) {
                //已经给定了图片链接，直接展示图片
                ImageLoader.loadUrl(qrContent, bindingNotNull.imageView)
            } else {
                //生成二维码
                val bitmap = createDownloadQrCode(qrContent)
                // Runs on the main dispatcher again after withContext returns. A null bitmap
                // leaves the image view empty.
                bindingNotNull.imageView.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * 生成二维码
     */
    private suspend fun createDownloadQrCode(downloadUrl: String): Bitmap? =
        withContext(Dispatchers.IO) {
            // The bitmap side is 150dp in pixels, set separately from the dialog width.
            val wh = DensityUtils.dp2px(150)
            QrCodeUtils.createQrBitmap(downloadUrl, wh)
        }

    companion object {
        fun newInstance(qrCodeType: Int, qrCodeContent: String): QrCodeDialogFragment {
            val f = QrCodeDialogFragment()
            val bundle = Bundle()
            bundle.putInt("qrType", qrCodeType)
            bundle.putString("qrContent", qrCodeContent)
            f.arguments = bundle
            return f
        }
    }

    override fun getDialogWidth(): Int {
        // Integer three quarters of ScreenUtils.getScreenWidth(), for example 1080 gives 810. If the result is not
        // positive, the width falls back to 280dp.
        val screenW = ScreenUtils.getScreenWidth() * 3 / 4
        return if (screenW > 0) screenW else DensityUtils.dp2px(280f as Number)
    }

}
