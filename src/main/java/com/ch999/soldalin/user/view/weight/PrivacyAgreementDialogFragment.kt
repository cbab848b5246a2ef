/*
 * Shows a dialog that asks the user to accept the user agreement and privacy policy, and reports
 * the choice through a callback. After the view is inflated, the agreement sentence gets two bold,
 * tappable document titles that open their pages through Router. The bottom divider gets a
 * gradient with rounded top corners. Each button invokes the callback with true or false and then
 * dismisses the dialog.
 */
package com.ch999.soldalin.user.view.weight

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SpanUtils
import com.ch999.soldalin.base.vew.widget.SoldalinBaseDialogFragment
import app.res2.ColorRes
import app.res2.StringResourceIds
import app.ui2.ColorUtils2
import app.databinding2.ConstraintTextBinding
import app.android.util.DensityUtils
import androidx.core.content.ContextCompat
import router.Router

class PrivacyAgreementDialogFragment : SoldalinBaseDialogFragment() {

    private var _binding: ConstraintTextBinding? = null
    /**
     * Throws if read before onCreateView sets _binding. setupAgreementText runs from
     * onActivityCreated, which the fragment lifecycle calls after onCreateView.
     */
    private val binding: ConstraintTextBinding
        get() = _binding!!
    /**
     * Stays null until setCallback is called; until then the buttons only dismiss.
     */
    private var callback: ((Boolean) -> Unit)? = null

    companion object {
        fun newInstance(): PrivacyAgreementDialogFragment {
            return PrivacyAgreementDialogFragment()
        }
    }

    override fun isPersistent(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupAgreementText()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ConstraintTextBinding.inflate(LayoutInflater.from(context), container, false)

        return binding.root
    }
    override fun onContentReady() {
        super.onContentReady()
        binding.labelValue1.setOnClickListener {  // disagree
            callback?.invoke(false)
            dismiss()
        }
        binding.titleText.setOnClickListener { // agree
            callback?.invoke(true)
            dismiss()
        }
    }

    private fun setupAgreementText() {
        // Without an attached context nothing is built, and the text and divider stay as inflated.
        val context = this.context ?: return

        val userAgreement = getString(StringResourceIds.userAgreement)
        val privacyPolicy = getString(StringResourceIds.privacyPolicy)

        // The false argument to setClickSpan turns off the underline, so the titles show only as
        // bold text in linkColor. The create call writes the finished text into labelValue2.
        SpanUtils.with(binding.labelValue2)
            .append("为保障您的合法权益，请阅读并同意")
            .append(userAgreement).setBold()
            .setClickSpan(ContextCompat.getColor(context, ColorRes.linkColor), false) {
                openUserAgreement()
            }
            .append("和")
            .append(privacyPolicy).setBold()
            .setClickSpan(ContextCompat.getColor(context, ColorRes.linkColor), false) {
                openPrivacyPolicy()
            }.create()


        // Removes the highlight the TextView would draw behind a tapped span.
        binding.labelValue2.highlightColor = Color.TRANSPARENT

        val dividerBottom = binding.dividerBottom
        val drawable = GradientDrawable()
        val radius = DensityUtils.dpToPx(16).toFloat()
        // Radii come in x,y pairs. The 16 dp value is converted to pixels so the rounding looks
        // the same on every screen density.
        drawable.cornerRadii = floatArrayOf(
            radius, radius, // top-left
            radius, radius, // top-right
            0f, 0f,         // bottom-right
            0f, 0f          // bottom-left
        )

        drawable.colors = intArrayOf(
            ColorUtils2.getColor(ColorRes.gradientStart),
            ColorUtils2.getColor(ColorRes.gradientEnd)
        )

        drawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM

        dividerBottom.background = drawable
    }

    private fun openUserAgreement() {
        openUrl("https://www.vendor.example/doc/user?hideStoreSelect=1")
    }

    private fun openPrivacyPolicy() {
        openUrl("https://www.vendor.example/doc/privacy?hideStoreSelect=1")
    }

    /**
     * Both document links pass through here. The full URL, with its hideStoreSelect query, is used
     * as the route path together with the hosting activity.
     */
    private fun openUrl(url: String) {
        Router.RouteBuilder()
            .path(url)
            .withActivity(activity)
            .navigate()
    }

    /**
     * Must be called before the user taps a button, or the choice is lost.
     */
    fun setCallback(callback: (Boolean) -> Unit) {
        this.callback = callback
    }
}
