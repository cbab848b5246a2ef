package app.ui4

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding3.LottieOnlyBinding
import com.blankj.utilcode.util.Utils
import ui.base.ResIdsTexts

/**
 * 加载动画 Loading Dialog
 *
 * @param context 弹窗上下文
 */
class LoadingDialog(context: Context?) : Dialog(context ?: Utils.getApp(), ResIdsTexts.secondTextId) {
    private val binding = LottieOnlyBinding.inflate(LayoutInflater.from(getContext()))

    private var cancelable = true

    /**
     * show and dismiss drive the animation: dismiss stops it, and show starts it only when it is
     * not already running.
     */
    override fun dismiss() {
        super.dismiss()
        binding.lottieView.pauseAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent window background leaves only the animation visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        setCancelable(cancelable)
    }

    override fun show() {
        super.show()
        if (!binding.lottieView.isAnimating) {
            binding.lottieView.playAnimation()
        }
    }

}
