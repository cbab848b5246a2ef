package search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.multitype.ViewBindingItemProvider
import app.ui.SearchHighlightHelper
import app.util4.PageRouter
import com.soldalin.home.search.model.data.HomeSearchItemData

/**
 * 搜索项 Binder 基类
 *
 * @param VB ViewBinding 类型
 * @param DATA 数据类型，继承自 HomeSearchItemData
 */
abstract class SearchItemBinder<VB : ViewBinding, DATA : HomeSearchItemData>(
    private val itemDataClass: Class<DATA>,
    onCreateViewBinding: (LayoutInflater, ViewGroup, Boolean) -> VB
) : ViewBindingItemProvider<VB, DATA>(itemDataClass, onCreateViewBinding) {

    /**
     * Returns the same class that was handed to the superclass constructor, so both report one
     * data type.
     */
    override fun getDataClass(): Class<DATA> = itemDataClass

    /**
     * 应用搜索项的背景样式
     * @param view 目标视图
     * @param item 搜索项数据
     */
    fun applyBackground(view: View, item: HomeSearchItemData) {
        // The shape depends on isFirst and isLast, so a recycled view needs this call again on
        // every bind.
        view.background = SearchHighlightHelper.createBackground(item.isFirst, item.isLast)
    }

    /**
     * 设置分割线的可见性
     * @param viewDivider 分割线视图
     * @param item 搜索项数据
     * @param isPlayer 为 true 时仅最后一项显示分割线，否则最后一项的分割线不可见
     */
    fun setDividerInvisible(viewDivider: View, item: HomeSearchItemData, isPlayer: Boolean = false) {
        if (isPlayer) {
            // In player mode the dividers above the last item are GONE, so those rows leave no gap
            // for them.
            viewDivider.visibility = if (!item.isLast) View.GONE else View.VISIBLE
        } else {
            // INVISIBLE hides the last item's divider but keeps its space, so every row keeps the
            // same height.
            viewDivider.visibility = if (item.isLast) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * 统一的点击处理
     * @param view 点击目标视图
     * @param item 搜索项数据
     * @param callback 可选的回调处理
     */
    fun setOnClickListener(
        view: View,
        item: HomeSearchItemData,
        callback: View.OnClickListener? = null
    ) {
        // The link opens before the optional callback runs. The item is captured here, so
        // rebinding a recycled view must set the listener again.
        view.setOnClickListener { v ->
            PageRouter.openUrl(v.context, item.link)
            callback?.onClick(v)
        }
    }

}
