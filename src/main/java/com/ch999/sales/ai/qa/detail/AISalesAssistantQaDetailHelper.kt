/*
 * Fetches one answered question session when the binding is ready and shows its score header and
 * question list. The session id comes from the fragment arguments. loadWithLoadingState runs the
 * repository call with this helper as its DialogController, and bindData receives the result.
 * bindData caches it, styles the header views and fills the list.
 */
package com.ch999.sales.ai.qa.detail

import android.graphics.drawable.GradientDrawable
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.sales.assistant.AiSalesAssistantManager
import app.sales.assistant.ColorRes
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.sales.ai.common.model.data.AISalesAssistantQaData
import com.ch999.sales.ai.common.model.repository.AISalesAssistantRepository
import app.binding9.RecyclerScreenBinding
import widget.drawable.ShapeFactory
import app.util3.loadWithLoadingState
import app.util3.parseColorOrDefault
import app.loading.DialogController
import ai.qa.QaAdapter
import ui.spans.RichTextBuilder
import app.android.util.DensityUtils
import app.util5.setTextOrHide

class AISalesAssistantQaDetailHelper(fragment: FragmentHelperFragment<RecyclerScreenBinding>) :
    FragmentHelper<RecyclerScreenBinding>(fragment),
    DialogController {

    private val repository: AISalesAssistantRepository = AiSalesAssistantManager.getRepository()
    /**
     * Lazy, so the arguments are read only on first use; a missing id yields null.
     */
    private val sessionIdLazy = lazy { fragment.arguments?.getString("id") }
    private val sessionId by sessionIdLazy
    /**
     * Passed to the QaAdapter that bindData creates.
     */
    private val owner = AiSalesAssistantManager.createTab(fragment)
    private var qaData: AISalesAssistantQaData? = null

    override fun onBindingReady(binding: RecyclerScreenBinding) {
        super.onBindingReady(binding)
        // A null session id is sent as an empty string, so the request still runs.
        lifecycleOwner.lifecycleScope.loadWithLoadingState(
            onLoad = { repository.getQuestionDetail(sessionId.orEmpty()) },
            dialog = this,
            onSuccess = ::bindData
        )
    }

    private fun bindData(data: AISalesAssistantQaData) {
        qaData = data
        binding?.apply {
            val cornerRadius = DensityUtils.dpToPxF(16)
            // Only the bottom corners are rounded
            spacer.background = ShapeFactory.createCornerRadiiDrawable(
                floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                -1
            )
            headerText.visibility = View.VISIBLE
            // The score line, sized 14 dp, is added only when score is non-empty; otherwise only
            // the title shows.
            footerText.text = RichTextBuilder(data.title) {
                if (!data.score.isNullOrEmpty()) {
                    appendSpan(
                        text = "检核结果：${data.score}",
                        what = AbsoluteSizeSpan(DensityUtils.dpToPx(14))
                    )
                }
            }
            // The text color and badge background are set only when setTextOrHide left the view
            // visible.
            countText.setTextOrHide(data.scoreStatus)
            if (countText.isVisible) {
                countText.setTextColor(data.scoreStatusColor.parseColorOrDefault())
                // The gradient runs left to right from the fixed start color to the parsed
                // background color.
                countText.background = ShapeFactory.createGradient(
                    cornerRadius = DensityUtils.dpToPxF(4),
                    cornerRadii = null,
                    startColor = -1,
                    endColor = data.scoreStatusBgColor.parseColorOrDefault(),
                    centerColor = 0,
                    angle = null,
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            }
            // Each row keeps a plain label and adds its value in the primary color.
            subtitleText.text = RichTextBuilder("答题时间：") {
                appendColorRes(ColorRes.Primary, data.answerTime)
            }
            titleText.text = RichTextBuilder("答题时长：") {
                appendColorRes(ColorRes.Primary, data.answerDuration)
            }
            // The first bind creates the adapter and layout manager; later binds reuse that
            // adapter and only replace its list.
            val listAdapter = list.adapter as? QaAdapter ?: QaAdapter(owner).also {
                list.adapter = it
                list.layoutManager = LinearLayoutManager(list.context)
            }
            listAdapter.setList(data.questionList)
        }
    }

    /**
     * These two methods show and hide the container around the load; with a null binding neither
     * method does anything.
     */
    override fun showLoading() {
        binding?.container?.visibility = android.view.View.VISIBLE
    }

    override fun dismissLoading() {
        binding?.container?.visibility = View.GONE
    }
}
