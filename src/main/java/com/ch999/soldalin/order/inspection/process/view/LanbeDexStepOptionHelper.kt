/*
 * Renders one inspection option from the fragment's arguments: the remark button, the name with a
 * red asterisk when required, the description, and either an answer text box or a single- or
 * multi-choice list, plus added services, recommended parts and the step guide. User edits change
 * the shared currentData object in place. These edits are choice toggles, answer text and a newly
 * created remark. After an edit, the helper of the parent LanbeDexStepFragment is asked to reset
 * its submitted state. Once the option is complete, edits are refused with a toast. Each
 * RecyclerView gets its adapter on the first bind, and later binds only swap the list.
 */
package com.ch999.soldalin.order.inspection.process.view

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.soldalin.base.vew.fragment.BaseViewBindingFragment
import com.ch999.soldalin.base.vew.helper.BaseViewBindingFragmentLifecycleHelper
import com.ch999.soldalin.R
import com.ch999.soldalin.order.databinding.LanbeDexStepOptionFragmentBinding
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepOptionData
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepOptionProductData
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepOptionRemarkData
import com.ch999.soldalin.order.inspection.process.model.repository.LanbeDexRepository
import inspection.AppLogger
import dialog.DefaultDialogHelper
import inspection.AddedServiceAdapter
import inspection.ChoiceAdapter
import inspection.RecommendedProductAdapter
import app.util4.PageRouter
import ui.spans.RichTextBuilder
import app.res3.ToastHelper

/**
 * 选项项辅助类
 * 处理选项项的所有业务逻辑。
 *
 * 功能包括：
 * - 附加服务显示（渲染 addedService 列表）
 * - 推荐配件处理（渲染 recommended 列表，包括添加配件跳转、添加配件到购物车）
 * - 选择类型（单选/多选/问答）
 * - 备注管理（点击备注按钮，弹出添加备注对话框）
 */
internal class LanbeDexStepOptionHelper(
    fragment: BaseViewBindingFragment<LanbeDexStepOptionFragmentBinding>
) : BaseViewBindingFragmentLifecycleHelper<LanbeDexStepOptionFragmentBinding>(fragment), TextWatcher {
    /**
     * Set in onBind and read by the completion checks and the text watcher. While it is null,
     * every handler that reads it returns early.
     */
    private var currentData: LanbeDexStepOptionData? = null

    /**
     * Used only to add a recommended product to the cart.
     */
    private val repository = LanbeDexRepository()

    /**
     * Looked up on every access. If this fragment is not nested in a LanbeDexStepFragment, it is
     * null and the submitted-state resets are skipped.
     */
    private val parentStepFragment: LanbeDexStepFragment?
        get() = getFragment().parentFragment as? LanbeDexStepFragment

    override fun onBind(binding: LanbeDexStepOptionFragmentBinding) {
        super.onBind(binding)
        // If no data comes from the arguments, bindContent returns without rendering anything.
        currentData = AppLogger.fromArguments(getFragment().arguments)
        bindContent()
    }

    /**
     * 绑定内容（主入口）
     */
    private fun bindContent() {
        val binding = getBinding() ?: return
        val data = this.currentData ?: return

        // 1. 备注按钮
        binding.tvRemark.visibility = if (data.noteEnable) View.VISIBLE else View.GONE
        // The listener captures this bound data object, so the remark is stored on it rather than
        // on a later currentData.
        binding.tvRemark.setOnClickListener { openRemarkDialog(data) }

        // 2. 选项项名称（带必选红色*）
        binding.priceText.text = RichTextBuilder(data.name) {
            // Example: the name 屏幕 with required set to true renders as 屏幕* with the asterisk in
            // red.
            if (data.required) {
                appendColorRes(R.color.red, "*")
            }
        }

        // 3. 步骤描述
        binding.subtitleText.text = data.stepDescription

        // 4. 选项（单选/多选/问答）
        bindAnswerOrChoices(binding, data)

        // 5. 附加服务
        bindAddedServices(binding, data)

        // 6. 推荐配件 与 添加配件
        bindRecommendedProducts(binding, data)

        // 7. 步骤指南
        bindStepGuide(binding, data)
    }

    private fun bindAnswerOrChoices(
        binding: LanbeDexStepOptionFragmentBinding,
        data: LanbeDexStepOptionData,
    ) {
        // Type 3 is free-text answering. Every other type shows the choice list; selectChoice
        // treats 1 as single choice and anything else as multiple choice.
        if (data.type == 3) {
            // 问答
            binding.etAnswer.visibility = View.VISIBLE
            // On a rebind, the watcher from the earlier bind is still attached here, so this
            // setText reaches afterTextChanged. That call returns early when the trimmed text
            // equals the stored answer.
            binding.etAnswer.setText(data.answer)
            // A completed option leaves the answer read-only.
            binding.etAnswer.isEnabled = !data.isComplete
            binding.rvChoice.visibility = View.GONE

            // Removing before adding keeps this watcher registered once, however many times the
            // option is bound.
            binding.etAnswer.removeTextChangedListener(this)
            binding.etAnswer.addTextChangedListener(this)
            return
        }

        // 选择（单选/多选）
        binding.etAnswer.visibility = View.GONE
        // Clears any answer text left from an earlier answer-mode bind.
        binding.etAnswer.setText("")

        val list = data.choice
        // A null or empty choice list hides the list completely.
        if (list.isNullOrEmpty()) {
            binding.rvChoice.visibility = View.GONE
            return
        }

        binding.rvChoice.visibility = View.VISIBLE
        var choiceAdapter = binding.rvChoice.adapter as? ChoiceAdapter
        // The adapter and its click listener are created only once. The listener keeps the data
        // from that first bind, and later binds only replace the items.
        if (choiceAdapter == null) {
            choiceAdapter = ChoiceAdapter()
            binding.rvChoice.adapter = choiceAdapter
            binding.rvChoice.layoutManager = LinearLayoutManager(binding.rvChoice.context)
            binding.rvChoice.itemAnimator = null // 禁用默认动画
            // 添加点击事件监听器
            choiceAdapter.setOnItemClickListener { _, _, position ->
                selectChoice(data, choiceAdapter, position)
            }
        }

        val adapter = choiceAdapter
        // Selection state lives in each item's isSelect flag, so the items passed here decide what
        // shows as selected.
        adapter.setList(list)
    }

    /**
     * 绑定步骤指南
     */
    private fun bindStepGuide(
        binding: LanbeDexStepOptionFragmentBinding,
        data: LanbeDexStepOptionData
    ) = with(binding) {
        // A null or empty guide hides the question icon, so the dialog can only open when there is
        // text to show.
        ivQuestion.visibility = if (data.stepGuide.isNullOrEmpty()) View.GONE else View.VISIBLE
        ivQuestion.setOnClickListener {
            // While the fragment has no activity, a click does nothing.
            activity?.let { act ->
                val contentView = DefaultDialogHelper.showDialog(
                    act,
                    R.layout.dialog_default_qgf,
                    "服务指南",
                    data.stepGuide,
                    null,
                    null,
                    "知道了",
                    null
                )
                // Restyles the dialog body with a stroked white background. This is skipped when
                // the layout has no main_layout view.
                contentView.findViewById<View>(R.id.main_layout)?.apply {
                    background = AppLogger.createGradientStrokeDrawable(
                        strokeColor = Color.parseColor("#E7EDFE"),
                        fillColor = Color.WHITE
                    )
                }
            }
        }
    }

    /**
     * 绑定附加服务
     */
    private fun bindAddedServices(
        binding: LanbeDexStepOptionFragmentBinding,
        data: LanbeDexStepOptionData
    ) = with(binding) {
        val addedServiceList = data.addedServiceList
        // A null or empty service list hides the whole service block.
        binding.flService.visibility = if (addedServiceList.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Reads the visibility just set, so the adapter is touched only when there are services.
        if (binding.flService.isVisible) {
            var adapter = binding.rvService.adapter as? AddedServiceAdapter
            if (adapter == null) {
                adapter = AddedServiceAdapter()
                binding.rvService.adapter = adapter
                binding.rvService.layoutManager = LinearLayoutManager(binding.rvService.context)
            }
            adapter.setList(data.addedServiceList)
        }
    }

    /**
     * 绑定推荐配件与添加推荐配件按钮
     */
    private fun bindRecommendedProducts(
        binding: LanbeDexStepOptionFragmentBinding,
        data: LanbeDexStepOptionData
    ) = with(binding) {
        // 有添加配件链接时才显示添加按钮
        binding.tvAddProduct.visibility = if (data.addProductPageUrl?.isNotEmpty() == true) View.VISIBLE else View.GONE
        // The button is visible only when a URL is present.
        binding.tvAddProduct.setOnClickListener { openAddProductPage(data) }
        var adapter = binding.rvProduct.adapter as? RecommendedProductAdapter
        if (adapter == null) {
            // Every product's add action goes through onAddProductClick, so the completion check
            // applies there too.
            adapter = RecommendedProductAdapter(::onAddProductClick)
            binding.rvProduct.adapter = adapter
            binding.rvProduct.layoutManager = LinearLayoutManager(binding.rvProduct.context)
            // The empty layout is attached once, together with the adapter.
            adapter.setEmptyView(R.layout.empty_icon)
        }
        // The list is refreshed on every bind, even when recommended is null.
        adapter.setList(data.recommended)
    }

    // ==================== Private 方法 ====================

    private fun isOptionComplete(): Boolean {
        // Checks currentData, not the data captured by a listener, and gives false before binding.
        return currentData?.isComplete == true
    }

    /**
     * 处理跳转到添加配件页面
     */
    private fun openAddProductPage(data: LanbeDexStepOptionData) {
        if (isOptionComplete()) {
            ToastHelper.show("已经提交完成，不能添加商品")
            return
        }
        context?.let {
            // Opens the URL through PageRouter. Nothing happens while the helper has no context.
            PageRouter.openUrl(it, data.addProductPageUrl)
        }
    }

    /**
     * 添加配件到购物车
     */
    private fun onAddProductClick(product: LanbeDexStepOptionProductData) {
        if (isOptionComplete()) {
            ToastHelper.show("已经提交完成，不能添加商品")
            return
        }
        // The first lambda is the repository call with the current option and the product. The
        // second lambda shows the success toast.
        loadAndDisplay({
            repository.addProductToCart(currentData, product)
        }) {
            ToastHelper.show("添加成功")
        }
    }

    /**
     * 处理单选/多选逻辑
     */
    private fun selectChoice(data: LanbeDexStepOptionData, choiceAdapter: ChoiceAdapter, position: Int) {
        // Checks the data passed in from the bind that created the adapter.
        if (data.isComplete) {
            ToastHelper.show("已经提交完成，不能再次选择")
            return
        }
        // Single choice example: with A selected, tapping C selects C and clears A, while tapping
        // A again leaves nothing selected. Only the rows that changed are notified.
        if (data.type == 1) {
            // 单选：选择单个选项
            for ((index, i) in choiceAdapter.data.withIndex()) {
                if (index == position) {
                    i.isSelect = !i.isSelect
                    choiceAdapter.notifyItemChanged(index)
                } else {
                    if (i.isSelect) {
                        i.isSelect = false
                        choiceAdapter.notifyItemChanged(index)
                    }
                }
            }
        } else {
            // 多选
            choiceAdapter.data.getOrNull(position)?.let {
                // Multiple choice flips just the tapped row. A position outside the list is
                // ignored.
                it.isSelect = !it.isSelect
                choiceAdapter.notifyItemChanged(position)
            }
        }

        // Any change to the selection invalidates the parent step's earlier submission.
        parentStepFragment?.helper?.resetSubmittedState()
    }

    /**
     * 打开添加备注对话框
     */
    private fun openRemarkDialog(data: LanbeDexStepOptionData) {
        if (isOptionComplete()) {
            ToastHelper.show("已经提交完成，不能添加备注")
            return
        }

        // If there is no remark yet, an empty one is created and stored on the option, so the
        // dialog edits the same object that gets submitted.
        val remark = data.extraNote ?: LanbeDexStepOptionRemarkData(null, null).also {
            data.extraNote = it
        }

        // Saving in the dialog invalidates the parent step's earlier submission.
        val dialog = LanbeDexAddRemarkDialogFragment(remark) {
            parentStepFragment?.helper?.resetSubmittedState()
        }

        // Shown in this fragment's child manager with an empty tag.
        dialog.show(getFragment().childFragmentManager, "")
    }

    /**
     * Only afterTextChanged takes part in answer handling.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val data = currentData ?: return
        s ?: return
        // Example: the text "  ok " is stored as "ok".
        val answer = s.toString().trim().toString()

        // A completed option keeps its stored answer, whatever the text box holds.
        if (isOptionComplete()) {
            return
        }

        // Skips the reset when only a restore or whitespace changed the text.
        if (data.answer == answer) {
            return
        }

        // Writes into the shared data object, which the parent step reads when it submits.
        data.answer = answer
        parentStepFragment?.helper?.resetSubmittedState()
    }
}
