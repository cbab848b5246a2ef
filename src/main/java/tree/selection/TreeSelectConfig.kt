/*
 * Holds the settings of a tree selection screen as nullable values, where null means unset, and
 * combines two configs property by property. create() gives a config with everything unset, and
 * mergeFrom builds a new config in which each property takes the other config's value when it is
 * non-null and this config's value otherwise. It reads each property through a property reference,
 * using fromOrSelf and firstNonNull. A separate nullable flag, read by isChecked and written by
 * setIndependentParentSelection, is copied across the merge after the new config is built.
 */
package tree.selection

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KProperty1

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
    override var treeSelectType: Int? = treeSelectType // 选择模式
        set(value) {
            field = value
        }

    /**
     * Read-only after construction, so a different value can only come from a new instance, such
     * as the one mergeFrom returns.
     */
    override val updateExpandCollapseByAdapter: Boolean? = updateExpandCollapseByAdapter

    override var treeSelectResultType: Int? = treeSelectResultType // 结果格式
        set(value) {
            field = value
        }

    override val treeSelectSearchType: Int? = treeSelectSearchType // 搜索模式
    
    override val searchResultTree: Boolean? = searchResultTree
    
    override val treeSelectActivityClass: Class<out Activity>? = treeSelectActivityClass
    
    override var contentLayoutId: Int? = contentLayoutId
    
    override var enterAnimResId: Int? = enterAnimResId
    
    override var exitAnimResId: Int? = exitAnimResId
    
    override var titleText: CharSequence? = titleText // 标题
    
    override var completeText: CharSequence? = completeText // 动作名称
    
    override var showSearchLayout: Boolean? = showSearchLayout // 是否显示搜索控件
        set(value) {
            field = value
        }

    override var showSelectAllLayout: Boolean? = showSelectAllLayout // 是否显示全选控件
        set(value) {
            field = value
        }

    override var showSelectAllAreaLayout: Boolean? = showSelectAllAreaLayout
        set(value) {
            field = value
        }

    override var isSelectAllArea: Boolean? = isSelectAllArea
        set(value) {
            field = value
        }

    override var showStoreStateControlLayout: Boolean? = showStoreStateControlLayout // 是否显示门店状态按钮
        set(value) {
            field = value
        }

    override var isClosedStoreVisible: Boolean? = isClosedStoreVisible // 门店状态
        set(value) {
            field = value
        }

    override var maxSelectSize: Int? = maxSelectSize // 最大选择数量
    
    override val maxSelectMessage: CharSequence? = maxSelectMessage // 超过上限提示信息
    
    override var isDisableSelectLinkage: Boolean? = isDisableSelectLinkage // 禁用选择联动
    
    override var uncheckResourceId: Int? = uncheckResourceId
    
    override var checkedResourceId: Int? = checkedResourceId
    
    override var indeterminateResourceId: Int? = indeterminateResourceId
    
    override var disableResourceId: Int? = disableResourceId
    
    override var defaultExpandAll: Boolean? = defaultExpandAll // 默认是否全部展开，否则全部收缩
    
    override var expandText: CharSequence? = expandText // 展开文本
    
    override var collapseText: CharSequence? = collapseText // 收缩文本
    
    override var expandCollapseIconResId: Int? = expandCollapseIconResId // 展开、收缩图标
    
    /**
     * Callbacks are stored as given. A merge picks one whole function and does not combine two, so
     * if both configs set one, only the merged-in config's function is kept.
     */
    override val onInitContentView: ((View) -> Unit)? = onInitContentView
    
    override val onViewHolderCreated: ((RecyclerView.Adapter<*>, RecyclerView.ViewHolder) -> Unit)? = onViewHolderCreated
    
    override val onBindViewHolder: ((RecyclerView.Adapter<*>, RecyclerView.ViewHolder, Int) -> Unit)? = onBindViewHolder
    
    override var searchEmptyLayoutId: Int? = searchEmptyLayoutId // 搜索结果暂无数据布局文件id

    /**
     * Starts as null, meaning unset. Only setIndependentParentSelection changes it, and isChecked
     * returns it.
     */
    private var checked: Boolean? = null
    
    companion object {
        /**
         * Every argument is null, so merging another config into this result gives exactly the
         * other config's non-null values, with everything else left unset.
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
     * Uses the Elvis operator, so second is read only when first gives null. A non-null false or 0
     * from first still wins. For example, first.showSearchLayout = false and
     * second.showSearchLayout = true gives false. If both are null, the result is null.
     */
    fun <T, V> KProperty1<T, out V>.firstNonNull(first: T, second: T): V {
        return get(first) ?: get(second)
    }

    // Value of this property on [from], falling back to this config's own value
    fun <V> KProperty1<TreeSelectConfig2, out V>.fromOrSelf(from: TreeSelectConfig2): V {
        // this@TreeSelectConfig is required because inside this extension a plain this is the
        // property reference. The config can be passed as the fallback because it implements
        // TreeSelectConfig2.
        return firstNonNull(from, this@TreeSelectConfig)
    }
    
    /**
     * Returns the flag stored by setIndependentParentSelection, or null if it was never set or was
     * set to null.
     */
    override fun isChecked(): Boolean? {
        return this.checked
    }
    
    fun mergeFrom(from: TreeSelectConfig2?): TreeSelectConfig {
        // With no other config there is nothing to merge, so the same instance comes back rather
        // than a copy. Assigning var properties on the result then changes this config as well.
        if (from == null) {
            return this
        }
        // Arguments must follow the constructor's parameter order, because many neighbours share a
        // type and a swap would still compile. For example, from.maxSelectSize = 5 with
        // this.maxSelectSize = 10 gives 5, and from.titleText = null with this.titleText = "A"
        // gives "A". Neither source config is modified.
        return TreeSelectConfig(
            TreeSelectConfig2::treeSelectType.fromOrSelf(from),
            TreeSelectConfig2::updateExpandCollapseByAdapter.fromOrSelf(from),
            TreeSelectConfig2::treeSelectResultType.fromOrSelf(from),
            TreeSelectConfig2::treeSelectSearchType.fromOrSelf(from),
            TreeSelectConfig2::searchResultTree.fromOrSelf(from),
            TreeSelectConfig2::treeSelectActivityClass.fromOrSelf(from),
            TreeSelectConfig2::contentLayoutId.fromOrSelf(from),
            TreeSelectConfig2::enterAnimResId.fromOrSelf(from),
            TreeSelectConfig2::exitAnimResId.fromOrSelf(from),
            TreeSelectConfig2::titleText.fromOrSelf(from),
            TreeSelectConfig2::completeText.fromOrSelf(from),
            TreeSelectConfig2::showSearchLayout.fromOrSelf(from),
            TreeSelectConfig2::showSelectAllLayout.fromOrSelf(from),
            TreeSelectConfig2::showSelectAllAreaLayout.fromOrSelf(from),
            TreeSelectConfig2::isSelectAllArea.fromOrSelf(from),
            TreeSelectConfig2::showStoreStateControlLayout.fromOrSelf(from),
            TreeSelectConfig2::isClosedStoreVisible.fromOrSelf(from),
            TreeSelectConfig2::maxSelectSize.fromOrSelf(from),
            TreeSelectConfig2::maxSelectMessage.fromOrSelf(from),
            TreeSelectConfig2::isDisableSelectLinkage.fromOrSelf(from),
            TreeSelectConfig2::uncheckResourceId.fromOrSelf(from),
            TreeSelectConfig2::checkedResourceId.fromOrSelf(from),
            TreeSelectConfig2::indeterminateResourceId.fromOrSelf(from),
            TreeSelectConfig2::disableResourceId.fromOrSelf(from),
            TreeSelectConfig2::defaultExpandAll.fromOrSelf(from),
            TreeSelectConfig2::expandText.fromOrSelf(from),
            TreeSelectConfig2::collapseText.fromOrSelf(from),
            TreeSelectConfig2::expandCollapseIconResId.fromOrSelf(from),
            TreeSelectConfig2::onInitContentView.fromOrSelf(from),
            TreeSelectConfig2::onViewHolderCreated.fromOrSelf(from),
            TreeSelectConfig2::onBindViewHolder.fromOrSelf(from),
            TreeSelectConfig2::searchEmptyLayoutId.fromOrSelf(from),
        ) .also { mergedConfig ->
            val other = from.isIndependentParentSelectionEnabled()
            // The constructor always leaves checked null, so it is set here. A non-null
            // from.isIndependentParentSelectionEnabled() takes precedence; otherwise this config's own
            // checked value is kept.
            mergedConfig.setIndependentParentSelection(if (other == null) this.isChecked() else other)
        }
    }

    /**
     * Overwrites the flag on this instance. Passing null marks it as unset again, and mergeFrom
     * calls this on each config it builds.
     */
    fun setIndependentParentSelection(value: Boolean?) {
        this.checked = value
    }
}
