/*
 * A persistent dialog asks the user to agree to a privacy statement. One label shows a bold prompt
 * whose second part is a link that opens the url from the arguments, and two other views report
 * decline or agree to a callback and then dismiss. onCreateView inflates the binding,
 * onActivityCreated styles the label and the footer, and onContentReady wires the two buttons, so
 * the binding must exist before either of the later two runs. The callback is a plain field, so
 * after the system recreates the dialog it stays null until setCallback is called again.
 */
package com.ch999.soldalin.face.view.widget

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding2.TextPanelBinding
import app.ui2.ColorUtils2
import app.android.util.DensityUtils
import app.util4.PageRouter
import com.blankj.utilcode.util.SpanUtils
import com.ch999.soldalin.base.vew.widget.SoldalinBaseDialogFragment
import androidx.core.content.ContextCompat
import theme.ColorRes

class FacePrivacyDialogFragment() : SoldalinBaseDialogFragment() {

    // The url travels in the arguments, so the system can recreate the dialog with the
    // no-argument constructor and keep it.
    constructor(privacyUrl: String) : this() {
        arguments = Bundle().apply { putString("privacyUrl", privacyUrl) }
    }

    private val privacyUrl: String get() = arguments?.getString("privacyUrl").orEmpty()

    private lateinit var binding: TextPanelBinding
    private var callback: ((confirm: Boolean) -> Unit)? = null

    override fun isPersistent(): Boolean = true

    override fun onContentReady() {
        super.onContentReady()
        // labelOne reports false and titleText reports true, and each then dismisses; with no
        // callback set, either one only dismisses.
        binding.labelOne.setOnClickListener {
            callback?.invoke(false)
            dismiss()
        }
        binding.titleText.setOnClickListener {
            callback?.invoke(true)
            dismiss()
        }
    }

    private fun setupViews() {
        // Skips all styling when the fragment has no context.
        val ctx = context ?: return
        // setClickSpan applies to the segment appended just before it, so only the second bold
        // part opens the url, and false turns its underline off.
        SpanUtils.with(binding.labelTwo).append("请先同意").setBold()
            .append(" 打卡隐私声明").setBold()
            .setClickSpan(
                ContextCompat.getColor(ctx, ColorRes.linkText),
                false
            ) { PageRouter.openUrl(activity, privacyUrl) }
            .create()
        // Clears the highlight the text view would otherwise paint behind the tapped link.
        binding.labelTwo.highlightColor = Color.TRANSPARENT
        binding.footer.background = GradientDrawable().apply {
            // cornerRadii takes x and y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so 16dp rounds only the two top corners.
            cornerRadii = DensityUtils.dpToPx(16).toFloat().let {
                floatArrayOf(
                    it, it, it, it,
                    0f, 0f, 0f, 0f
                )
            }
            colors = intArrayOf(
                ColorUtils2.getColor(ColorRes.gradientStart),
                ColorUtils2.getColor(ColorRes.gradientEnd)
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    fun setCallback(callback: (confirm: Boolean) -> Unit) {
        this.callback = callback
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TextPanelBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }
}
