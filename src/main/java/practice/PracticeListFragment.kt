/*
 * Pages practice items for one category, picked by an index stored in the fragment's arguments,
 * and shows that category's sub-categories as a horizontal filter row above the list. init finds
 * the category through the parent fragment's helpers. It must run before super.init, because a
 * missing category stops the paging setup. Tapping a sub-category toggles its selected flag and
 * reloads the first page. createParam then reads the current selection for that request and every
 * later one.
 */
package practice

import app.multitype.BindingProviderAdapter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeCategoryData
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeData
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeListData
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeListParam
import com.ch999.sales.ai.common.model.data.AISalesAssistantPracticeSubCategoryData
import com.ch999.sales.ai.databinding.AiSalesAssistantPracticeCategoryItemBinding
import app.binding9.RefreshListBinding
import com.ch999.sales.ai.practice.AISalesAssistantPracticeFragment
import com.ch999.sales.ai.practice.AISalesAssistantPracticeHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import ai.sales.paging.PageDataHelper
import app.sales.assistant.ColorRes
import widget.drawable.ShapeFactory
import app.style.BoldTextUtil
import app.util5.dpToPxFloat
import app.util5.dpToPx
import androidx.core.content.ContextCompat
import paging.PageResult

class PracticeListFragment(
    fragment: Fragment,
    private val bindingProvider: () -> RefreshListBinding?
) : PageDataHelper<AISalesAssistantPracticeListParam, AISalesAssistantPracticeData>(fragment) {

    /**
     * Resolved through the provider on every access, so this and every view getter below return
     * null once the provider does.
     */
    private val binding: RefreshListBinding?
        get() = bindingProvider()

    private var category: AISalesAssistantPracticeCategoryData? = null

    override fun createParam(page: Int): AISalesAssistantPracticeListParam {
        val categoryId = category?.categoryId
        // Example: sub-categories [A unselected, B selected] give B's id; with none selected this
        // is null and only the category filters.
        val subCategoryId = category?.subCategories?.firstOrNull { it.selected }?.subCategoryId
        return AISalesAssistantPracticeListParam(page, categoryId, subCategoryId)
    }

    override fun createAdapter(): BaseQuickAdapter<AISalesAssistantPracticeData, *> {
        return PracticeItemBinder()
    }

    override val loadingView: ViewGroup?
        get() = binding?.container

    override val refreshLayout: SmartRefreshLayout?
        get() = binding?.refreshLayout

    override val recyclerView: RecyclerView?
        get() = binding?.topList

    override suspend fun fetchPageData(
        page: Int,
        param: AISalesAssistantPracticeListParam
    ): Result<PageResult<AISalesAssistantPracticeData>> {
        // The page number already travels inside param, so the separate page argument is not used
        // here.
        return repository.getPracticeList(param)
    }

    override fun init() {
        val categoryIndex = CategoryIndexArgs.getCategoryIndex(fragment.arguments)

        val parent = fragment.parentFragment
        // Uses the first AISalesAssistantPracticeHelper in the parent's helperList; a wrong parent
        // type, no helper, missing data or an out-of-range index all leave category null.
        category = (parent as? AISalesAssistantPracticeFragment)?.helperList
            ?.mapNotNull { it as? AISalesAssistantPracticeHelper }
            ?.firstOrNull()
            ?.filterData
            ?.categories
            ?.getOrNull(categoryIndex)

        // Returning here skips the sub-category row and super.init, so no page is ever requested
        // without a category.
        if (category == null) return

        setupSubCategoryList()

        super.init()
    }

    private fun setupSubCategoryList() {
        val data = category ?: return
        val bottomList = binding?.bottomList ?: return
        // Reusing an existing adapter means a repeated call only refreshes the data, without
        // adding a second listener or layout manager.
        val subCategoryAdapter = bottomList.adapter as? SubCategoryAdapter ?: run {
            val adapter = SubCategoryAdapter()
            bottomList.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                onSubCategorySelected(adapter, position)
            }

            bottomList.layoutManager =
                LinearLayoutManager(bottomList.context, RecyclerView.HORIZONTAL, false)

            // With no item animator, the notifyItemChanged calls below redraw rows at once rather
            // than cross-fading.
            bottomList.itemAnimator = null

            adapter
        }
        subCategoryAdapter.setList(data.subCategories)
        // The row is hidden when the sub-category list is null or empty.
        bottomList.visibility = if (data.subCategories?.isNotEmpty() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    // Tapping the selected sub-category clears it; tapping another one selects only that one.
    private fun onSubCategorySelected(
        it: SubCategoryAdapter,
        position: Int
    ) {
        it.data.forEachIndexed { index, subCategory ->
            val originSelected = subCategory.selected
            // Example: index 1 selected and index 1 tapped leaves all false. If index 2 is tapped
            // instead, only index 2 ends true. Only rows whose flag changed are redrawn.
            subCategory.selected = index == position && !subCategory.selected

            if (originSelected != subCategory.selected) {
                it.notifyItemChanged(index)
            }
        }

        // Reloads from page one so createParam picks up the new selection.
        loadFirstPage()
    }

    class SubCategoryAdapter :
        BindingProviderAdapter<AiSalesAssistantPracticeCategoryItemBinding, AISalesAssistantPracticeSubCategoryData>(
            { inflater, parent, attachToParent ->
                AiSalesAssistantPracticeCategoryItemBinding.inflate(inflater, parent, attachToParent)
            }
        ) {
        override fun bindItem(
            binding: AiSalesAssistantPracticeCategoryItemBinding,
            item: AISalesAssistantPracticeSubCategoryData
        ) {
            binding.text.text = item.subCategoryName
            BoldTextUtil.applyTextViewMediumBold(binding.text, item.selected)

            // Selected items get an outlined background, the others a plain rounded one.
            val bgDrawable = if (item.selected) {
                // The fill colour is applied only when the factory returns a GradientDrawable;
                // otherwise the drawable keeps just the stroke.
                ShapeFactory.createStrokeDrawable(
                    12.dpToPxFloat(),
                    1.dpToPx(),
                    ContextCompat.getColor(binding.root.context, ColorRes.strokeColor)
                ).also {
                    (it as? GradientDrawable)?.setColor(ContextCompat.getColor(binding.root.context, ColorRes.fillColor))
                }
            } else {
                ShapeFactory.createRoundedDrawable(
                    12.dpToPxFloat(),
                    ContextCompat.getColor(binding.root.context, ColorRes.fillColor)
                )
            }

            binding.text.background = bgDrawable
        }
    }

    /**
     * Arguments are read and written under the key "categoryIndex".
     */
    companion object CategoryIndexArgs {
        fun setCategoryIndex(args: Bundle?, value: Int) {
            // A null bundle is ignored, so no index is stored.
            args ?: return
            args.putInt("categoryIndex", value)
        }

        fun getCategoryIndex(args: Bundle?): Int {
            // Returns 0 for a null bundle or an absent key, which selects the first category.
            return args?.getInt("categoryIndex", 0) ?: 0
        }
    }
}
