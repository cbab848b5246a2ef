/*
 * Shows a centered notice that cannot be cancelled by back press or outside touch. It has a title,
 * content, optional tips and an action button that opens data.link. Each show starts a short
 * countdown. The countdown displays the remaining seconds and then swaps the counter for a close
 * icon. The dismiss2 override stops and clears the timer so it no longer touches the views.
 */
package app.barcode

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.HomeMainBinding
import app.dialog5.DialogBuilder
import app.android.util.DensityUtils
import app.util5.DialogUtils
import app.util4.PageRouter
import app.util5.setTextOrHide
import com.blankj.utilcode.util.ScreenUtils
import com.soldalin.home.bean.HomeUrgentNoticeWindowData
import res.Styles

/**
 * @Description : 首页-紧急通知
 * 屏幕宽度不超过600dp时使用屏幕宽度的4/5，否则使用280dp,仅需设置一个宽度
 */
public class UrgentNoticeDialog(private val context: Context, private val data: HomeUrgentNoticeWindowData) :
    DialogBuilder(context) {
    companion object

    private val binding by lazy {
        HomeMainBinding.inflate(LayoutInflater.from(context))
    }

    init {
        setupWindow()
        setupViews()
    }

    private fun setupWindow() {
        setContentView2(binding.root)
        val width = ScreenUtils.getScreenWidth()

        // For example, on a 1080px-wide screen at density 3 (600dp is 1800px), the width is 4 *
        // 1080 / 5 = 864. A width of 0 or one above 600dp falls back to 280dp.
        setWidth(if (width > 0 && width <= DensityUtils.dpToPx(600)) 4 * width / 5 else DensityUtils.dpToPx(280))
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity2(Gravity.CENTER)
        setThemeRes(Styles.dialogTheme)
        setBackgroundColor2(Color.TRANSPARENT)
        setAnimationEnabled(false)
        createDialog()

        // With both flags off, the dialog closes only through the action button or the close icon
        // below.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }

    private fun setupViews() {
        binding.thirdValueView.text = data.title
        binding.thirdValueView.setTextOrHide(data.title)
        binding.subtitleView.text = data.content
        binding.secondValueView.setTextOrHide(data.tips)
        // The label falls back to "确定" when okText is null or empty.
        binding.titleView.text = data.okText.takeIf { !it.isNullOrEmpty() } ?: "确定"
        binding.titleView.setOnClickListener {
            // The button opens the link first and then closes the dialog.
            PageRouter.openUrl(context, data.link)
            DialogUtils.dismissSafely(dialog)
        }
        binding.iconView.setOnClickListener {
            DialogUtils.dismissSafely(dialog)
        }
    }

    private var countDownTimer: CountDownTimer? = null
    private fun startCountDown() {
        countDownTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The remaining milliseconds are rounded to whole seconds and reduced by one.
                // About 4000 ms left shows 3, about 3000 shows 2, and about 2000 shows 1. At 1000
                // or less, the value drops to 0 or below, which hides the counter and reveals the
                // close icon.
                val seconds = Math.round(millisUntilFinished.toDouble() / 1000) - 1
                if (seconds <= 0) {
                    binding.firstValueView.visibility = View.GONE
                    binding.iconView.visibility = View.VISIBLE
                } else {
                    binding.firstValueView.visibility = View.VISIBLE
                    binding.iconView.visibility = View.GONE
                    binding.firstValueView.text = seconds.toString()
                }
            }

            override fun onFinish() {
            }
        }
        // The timer starts 300ms after show. If dismiss2 runs first, countDownTimer is already
        // null and the posted block starts nothing.
        binding.firstValueView.postDelayed({
            countDownTimer?.start()
        }, 300)
    }

    override fun dismiss2() {
        countDownTimer?.cancel()
        countDownTimer = null
        // The timer is cancelled and cleared before the dialog closes, so no later tick updates
        // the views.
        super.dismiss2()
    }

    override fun show() {
        // The countdown starts only after the dialog is shown.
        super.show()
        startCountDown()
    }
}
