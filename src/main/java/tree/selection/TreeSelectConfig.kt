package tree.selection

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KProperty1

/**
 * Every option is nullable, and null means unset. This lets mergeFrom tell a missing value from a
 * deliberate false or 0 and fall back only on null. Each constructor parameter is exposed under
 * its TreeSelectConfig2 name (treeSelectType as selectedCount, contentLayoutId as iconResId, ...).
 */
class TreeSelectConfig(
    treeSelectType: Int?, // 选择模式
    updateExpandCollapseByAdapter: Boolean?,
    treeSelectResultType: Int?, // 结果格式
    treeSelectSearchType: Int?, // 搜索模式
    searchResultTree: Boolean?,
    treeSelectActivityClass: Class<out Activity>?,
    contentLayoutId: Int?,
    enterAnimResId: Int?,
    exitAnimResId: Int?,
    titleText: CharSequence?, // 标题
    completeText: CharSequence?, // 动作名称
    showSearchLayout: Boolean?, // 是否显示搜索控件
    showSelectAllLayout: Boolean?, // 是否显示全选控件
    showSelectAllAreaLayout: Boolean?,
    isSelectAllArea: Boolean?,
    showStoreStateControlLayout: Boolean?, // 是否显示门店状态按钮
    isClosedStoreVisible: Boolean?, // 门店状态
    maxSelectSize: Int?, // 最大选择数量
    maxSelectMessage: CharSequence?, // 超过上限提示信息
    isDisableSelectLinkage: Boolean?, // 禁用选择联动
    uncheckResourceId: Int?,
    checkedResourceId: Int?,
    indeterminateResourceId: Int?,
    disableResourceId: Int?,
    defaultExpandAll: Boolean?, // 默认是否全部展开，否则全部收缩
    expandText: CharSequence?, // 展开文本
    collapseText: CharSequence?, // 收缩文本
    expandCollapseIconResId: Int?, // 展开、收缩图标
    onInitContentView: ((View) -> Unit)?,
    onViewHolderCreated: ((RecyclerView.Adapter<*>, RecyclerView.ViewHolder) -> Unit)?,
    onBindViewHolder: ((RecyclerView.Adapter<*>, RecyclerView.ViewHolder, Int) -> Unit)?,
    searchEmptyLayoutId: Int?, // 搜索结果暂无数据布局文件id
) : TreeSelectConfig2, Checkable2 {
    override var selectedCount: Int? = treeSelectType // 选择模式
        set(value) {
            field = value
        }

    override val isFixed: Boolean? = updateExpandCollapseByAdapter

    override var columnCount: Int? = treeSelectResultType // 结果格式
        set(value) {
            field = value
        }

    override val paddingStart: Int? = treeSelectSearchType // 搜索模式
    
    override val isVisible: Boolean? = searchResultTree
    
    override val activityClass: Class<out Activity>? = treeSelectActivityClass
    
    override var iconResId: Int? = contentLayoutId
    
    override var level: Int? = enterAnimResId
    
    override var pageSize: Int? = exitAnimResId
    
    override var label: CharSequence? = titleText // 标题
    
    override var subtitle: CharSequence? = completeText // 动作名称
    
    override var isEnabled: Boolean? = showSearchLayout // 是否显示搜索控件
        set(value) {
            field = value
        }

    override var isShowCheckbox: Boolean? = showSelectAllLayout // 是否显示全选控件
        set(value) {
            field = value
        }

    override var isChecked2: Boolean? = showSelectAllAreaLayout
        set(value) {
            field = value
        }

    override var isSelectAllArea: Boolean? = isSelectAllArea
        set(value) {
            field = value
        }

    override var isRequired: Boolean? = showStoreStateControlLayout // 是否显示门店状态按钮
        set(value) {
            field = value
        }

    override var isClosedStoreVisible: Boolean? = isClosedStoreVisible // 门店状态
        set(value) {
            field = value
        }

    override var requestCode: Int? = maxSelectSize // 最大选择数量
    
    override val title: CharSequence? = maxSelectMessage // 超过上限提示信息
    
    override var isExpanded: Boolean? = isDisableSelectLinkage // 禁用选择联动
    
    override var textColor: Int? = uncheckResourceId
    
    override var maxDepth: Int? = checkedResourceId
    
    override var spanCount: Int? = indeterminateResourceId
    
    override var treeSelectType: Int? = disableResourceId
    
    override var isMultiSelect: Boolean? = defaultExpandAll // 默认是否全部展开，否则全部收缩
    
    override var summary: CharSequence? = expandText // 展开文本
    
    override var hint: CharSequence? = collapseText // 收缩文本
    
    override var backgroundColor: Int? = expandCollapseIconResId // 展开、收缩图标
    
    override val viewClickListener: ((View) -> Unit)? = onInitContentView
    
    override val itemClickListener: ((RecyclerView.Adapter<*>, RecyclerView.ViewHolder) -> Unit)? = onViewHolderCreated
    
    override val itemLongClickListener: ((RecyclerView.Adapter<*>, RecyclerView.ViewHolder, Int) -> Unit)? = onBindViewHolder
    
    override var searchEmptyLayoutId: Int? = searchEmptyLayoutId // 搜索结果暂无数据布局文件id

    /**
     * This value is not a constructor parameter, so a new instance always starts unset, and
     * mergeFrom has to carry it over by a separate step.
     */
    private var checked: Boolean? = null
    
    companion object {
        /**
         * Returns a config with all 32 options null. Merging from another config into this one
         * yields that config's values, with null wherever it has none.
         */
        fun create(): TreeSelectConfig {
            return TreeSelectConfig(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null)
        }
    }

    /**
     * Returns first's value unless it is null, then second's. When both are null and V is
     * nullable, the result is null.
     */
    fun <T, V> KProperty1<T, out V>.firstNonNull(first: T, second: T): V {
        return get(first) ?: get(second)
    }

    // Value of this property on [from], falling back to this config's own value
    fun <V> KProperty1<TreeSelectConfig2, out V>.fromOrSelf(from: TreeSelectConfig2): V {
        // A non-null value on from always wins over this config's value.
        return firstNonNull(from, this@TreeSelectConfig)
    }
    
    override fun isChecked(): Boolean? {
        return this.checked
    }
    
    /**
     * Builds a new config and leaves this one and from unchanged. A null from returns this same
     * instance, not a copy. Only null falls through, so false and 0 count as set:
     * from.showSearchLayout = false overrides this.showSearchLayout = true. For example, titleText
     * "A" here and null on from gives "A"; "B" on from gives "B".
     */
    fun mergeFrom(from: TreeSelectConfig2?): TreeSelectConfig {
        if (from == null) {
            return this
        }
        // Arguments are positional and must follow the constructor parameter order. Many
        // neighbouring options share Int? or Boolean?, so a swapped line would still compile.
        return TreeSelectConfig(
            TreeSelectConfig2::selectedCount.fromOrSelf(from),
            TreeSelectConfig2::isFixed.fromOrSelf(from),
            TreeSelectConfig2::columnCount.fromOrSelf(from),
            TreeSelectConfig2::paddingStart.fromOrSelf(from),
            TreeSelectConfig2::isVisible.fromOrSelf(from),
            TreeSelectConfig2::activityClass.fromOrSelf(from),
            TreeSelectConfig2::iconResId.fromOrSelf(from),
            TreeSelectConfig2::level.fromOrSelf(from),
            TreeSelectConfig2::pageSize.fromOrSelf(from),
            TreeSelectConfig2::label.fromOrSelf(from),
            TreeSelectConfig2::subtitle.fromOrSelf(from),
            TreeSelectConfig2::isEnabled.fromOrSelf(from),
            TreeSelectConfig2::isShowCheckbox.fromOrSelf(from),
            TreeSelectConfig2::isChecked2.fromOrSelf(from),
            TreeSelectConfig2::isSelectAllArea.fromOrSelf(from),
            TreeSelectConfig2::isRequired.fromOrSelf(from),
            TreeSelectConfig2::isClosedStoreVisible.fromOrSelf(from),
            TreeSelectConfig2::requestCode.fromOrSelf(from),
            TreeSelectConfig2::title.fromOrSelf(from),
            TreeSelectConfig2::isExpanded.fromOrSelf(from),
            TreeSelectConfig2::textColor.fromOrSelf(from),
            TreeSelectConfig2::maxDepth.fromOrSelf(from),
            TreeSelectConfig2::spanCount.fromOrSelf(from),
            TreeSelectConfig2::treeSelectType.fromOrSelf(from),
            TreeSelectConfig2::isMultiSelect.fromOrSelf(from),
            TreeSelectConfig2::summary.fromOrSelf(from),
            TreeSelectConfig2::hint.fromOrSelf(from),
            TreeSelectConfig2::backgroundColor.fromOrSelf(from),
            TreeSelectConfig2::viewClickListener.fromOrSelf(from),
            TreeSelectConfig2::itemClickListener.fromOrSelf(from),
            TreeSelectConfig2::itemLongClickListener.fromOrSelf(from),
            TreeSelectConfig2::searchEmptyLayoutId.fromOrSelf(from),
        ) .also { mergedConfig ->
            val other = from.isIndependentParentSelectionEnabled()
            // The constructor always leaves checked null, so it is set here. A non-null
            // from.isIndependentParentSelectionEnabled() takes precedence; otherwise this config's own
            // checked value is kept.
            mergedConfig.setChecked2(if (other == null) this.isChecked() else other)
        }
    }

    /**
     * Passing null returns the value to unset.
     */
    @JvmName("setIndependentParentSelection")
    fun setChecked2(value: Boolean?) {
        this.checked = value
    }
}
