/*
 * Shows a centered dialog whose text can embed a tappable phone number that dials data.mobile. It
 * has an optional button that opens data.renewalOrderUrl. The constructor configures the window,
 * caps the scroll height and builds the text. The renewal callback is supplied afterwards through
 * the setter, and the click listeners read it only when tapped.
 */
package app.barcode

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DialogScrollBinding
import app.dialog5.DialogBuilder
import app.ui2.ColorUtils2
import app.util4.AppUtils
import app.util4.PageRouter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.soldalin.home.bean.MaturityWindowData
import res.ColorIds

/**
* @Description : 还机菜单对话框
*/
class MaturityDialog (private val context: Context, private val data: MaturityWindowData) : DialogBuilder(context) {
    private val binding by lazy {
        DialogScrollBinding.inflate(LayoutInflater.from(context))
    }

    init {
        setupWindow()
        setupListeners()
    }

    /**
     * May be set or replaced at any time after construction, because the click listeners read this
     * field at tap time rather than capturing its value.
     */
    private var renewalCallback: (() -> Unit)? = null
    fun setRenewalCallback(callback: (() -> Unit)?) {
        renewalCallback = callback
    }

    private fun setupWindow() {
        setContentView2(binding.root)
        // The dialog is 80% of the screen width, for example 864px on a 1080px screen.
        setWidth((ScreenUtils.getScreenWidth() * 0.8).toInt())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor2(Color.TRANSPARENT)
        setGravity2(Gravity.CENTER)
        setAnimationEnabled(false)
        createDialog()
        // The dialog object is used only after createDialog has built it. Outside taps do not
        // close this dialog.
        dialog.setCanceledOnTouchOutside(false)
    }

    private fun setupListeners() {

        // Long content scrolls once it passes 70% of ScreenUtils.getScreenHeight().
        binding.scrollView.setMaxHeight((ScreenUtils.getScreenHeight() * 0.7).toInt())
        setupContent()

        //去续租
        binding.confirmButton.setOnClickListener {
            // The confirm button navigates to the URL and then notifies the callback. A tap on the
            // message view only notifies, without navigating.
            PageRouter.openUrl(context,data.renewalOrderUrl)
            renewalCallback?.invoke()
        }
        binding.messageView.setOnClickListener {
            renewalCallback?.invoke()
        }
    }
    private fun setupContent() {
        val mobile = data.mobile
        if (!mobile.isNullOrEmpty()) {
            val content = data.content
            // A null content also takes the span branch. The split result is then null, both parts
            // become "", and only the clickable number is shown.
            if (content == null || content.contains(mobile)) {
                // With limit = 2, the text is split at the first occurrence of the number only.
                // For example, content "Call 123 or 123" with mobile "123" gives ["Call ", " or
                // 123"].
                val array = content?.split(mobile, limit = 2)
                SpanUtils.with(binding.titleView)
                    .append((array?.getOrNull(0)  ?: ""))
                    .append(data.mobile)
                    .setClickSpan(ColorUtils2.getColor(ColorIds.linkText),false) {
                        AppUtils.dialPhone(context,data.mobile)
                    }
                    .append((array?.getOrNull(1)  ?: ""))
                    .create()
            } else {
                //不能拆解
                binding.titleView.text = data.content
            }
        } else {
            binding.titleView.text = data.content
        }

        // The confirm button is hidden when there is no renewal URL. Its click handler would
        // otherwise open a null or empty URL.
        binding.confirmButton.visibility = if (!data.renewalOrderUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
