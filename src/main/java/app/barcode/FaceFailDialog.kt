/*
 * Shows a fixed 315dp-wide, centered dialog with an image loaded from info.faceUrl, the info title
 * and content, and two buttons. The constructor sets up the window first and then binds content
 * into the same inflated view tree. Each button closes the dialog before running its own
 * constructor callback, so a callback that opens another screen or dialog runs after this one is
 * gone.
 */
package app.barcode

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FaceMaskItemBinding
import app.dialog5.DialogBuilder
import app.image.ImageLoader
import app.util5.ColorUtils
import app.android.util.DensityUtils
import com.ch999.soldalin.base.bean.FaceFailInfoData
import res.ColorIds
import res.ColorRes

/**
 * @Description : 人脸识别异常
 */
class FaceFailDialog(
    private val context: Context,
    private val info: FaceFailInfoData,
    private val retryClickCallback:  () -> Unit,
    private val reTakePhotoClickCallback: () -> Unit
) : DialogBuilder(context) {

    /**
     * Lazily inflated. The first access happens in setupWindow, so bindContent fills the same root
     * that was handed to setContentView2.
     */
    private val binding by lazy {
        FaceMaskItemBinding.inflate(LayoutInflater.from(context))
    }

    init {
        // The window is set up before any views are filled. Both steps read the shared lazy
        // binding.
        setupWindow()
        bindContent()
    }

    private fun setupWindow() {
        setContentView2(binding.root)
        setWidth(DensityUtils.dpToPx(315))
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor2(0x00000000)
        setGravity2(Gravity.CENTER)
        setAnimationEnabled(false)
        createDialog()
    }

    private fun bindContent() {
        //设置提示背景
        with(binding.hint) {
            val value = GradientDrawable().apply {
                colors = intArrayOf(
                    ColorUtils.getColor(this@FaceFailDialog.context, ColorIds.faceFailTop),
                    ColorUtils.getColor(this@FaceFailDialog.context, ColorIds.headerBottom)
                )
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                val radius = DensityUtils.dpToPxFloat(16)
                // The cornerRadii array holds four (x, y) pairs in the order top-left, top-right,
                // bottom-right, bottom-left. Only the two top corners are rounded, at 16dp.
                cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            }
            background = value
        }
        //图片
        ImageLoader.loadUrlWithPlaceholder(info.faceUrl,binding.avatar, ColorRes.avatarPlaceholder)
        binding.titleText.text = info.title
        binding.subtitle.text = info.content

        //重试
        binding.cancelButton.setOnClickListener {
            // The dialog is dismissed first, then the callback is invoked.
            dismiss2()
            retryClickCallback?.invoke()
        }
        //重新拍照
        binding.confirmButton.setOnClickListener {
            dismiss2()
            reTakePhotoClickCallback.invoke()
        }
    }
}
