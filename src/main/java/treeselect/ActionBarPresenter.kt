/*
 * Inflates a layout into the content view, sets the visibility of the content view, empty-state
 * view and footer view from the filtering flag and the controller params, and binds clicks on
 * their children to controller operations. onStart has to run first: it inflates the layout, calls
 * onError to set visibility, and then binds listeners only inside sections that are visible at
 * that moment. onStop, onRefresh and clear later swap icon resources and enabled state, using the
 * config from viewHelper.getState() and controller queries. onError can be called again to
 * re-apply visibility when filtering changes.
 */
package treeselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter4.SelectableBinder
import app.select.TreeSelectOperations

/**
 * 显示全选和清除图标
 */
abstract class ActionBarPresenter<T>(
    private val viewHelper: ListViewHelper<T>,
    private val controller: TreeSelectOperations<T>,
) : ViewEventListener<T> {
    abstract fun getLayoutResId(): Int

    override fun onStart() {
        val contentView = viewHelper.getContentView()
        if (contentView is ViewGroup) {
            inflateLayout(contentView)
        }
        // This must come before the binding below, which reads the visibility it sets. Listeners
        // are attached only here, so a section that is hidden now gets none until onStart runs
        // again.
        onError()

        // 给重要视图绑定点击事件
        val contentViewRoot = viewHelper.getContentView()
        if (contentViewRoot?.visibility == View.VISIBLE) {
            viewHelper.getSelectAllButton()?.setOnClickListener {
                controller.collapseAll()
            }
            viewHelper.getHeaderText()?.setOnClickListener {
                controller.collapseAll()
            }

            // 仅在区域可见时绑定此事件
            viewHelper.getEmptyStateView()?.let {
                if (it.visibility == View.VISIBLE) {
                    viewHelper.getSelectAllIcon()?.setOnClickListener {
                        controller.expandAll()
                    }
                    viewHelper.getFooterText()?.setOnClickListener {
                        controller.expandAll()
                    }
                }
            }

            // 仅在区域可见时绑定此事件
            viewHelper.getFooterView()?.let {
                if (it.visibility == View.VISIBLE) {
                    viewHelper.getStoreIcon()?.setOnClickListener {
                        controller.selectAll()
                    }
                    viewHelper.getCountView()?.setOnClickListener {
                        controller.selectAll()
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Example: when isClosedStoreVisible is false and checkedResourceId is null, the store
        // icon still gets uncheckResourceId.
        val state = viewHelper.getState() ?: return
        // If the state or uncheckResourceId is null, the icon is left unchanged. uncheckResourceId is
        // a drawable resource.
        val selectIcon = state.uncheckResourceId ?: return
        // 清除图标不可见时优先使用 checkedResourceId 图标
        viewHelper.getStoreIcon()?.setImageResource(
            if (controller.isClosedStoreVisible()) selectIcon else (state.checkedResourceId ?: selectIcon)
        )
    }

    override fun onRefresh() {
        // The button shows checked only when isAllSelected returns true. The partial state is
        // never passed here.
        SelectableBinder.bindCheckedIcon(
            viewHelper.getState(), viewHelper.getSelectAllButton(),
            controller.isAllSelected(), isPartChecked = false,
        )
        // While isSelectAllArea is true, the header text and select-all button are disabled,
        // though their click listeners stay attached.
        val isSelectAllVisible = controller.isSelectAllArea()
        viewHelper.getHeaderText()?.isEnabled = !isSelectAllVisible
        viewHelper.getSelectAllButton()?.isEnabled = !isSelectAllVisible
    }

    override fun clear() {
        val state = viewHelper.getState() ?: return
        val selectIcon = state.uncheckResourceId ?: return
        // This is the opposite of onStop: here the checked resource is used when the condition is
        // true, falling back to uncheckResourceId.
        val isSelectAllVisible = controller.isSelectAllArea()
        viewHelper.getSelectAllIcon()?.setImageResource(
            if (isSelectAllVisible) (state.checkedResourceId ?: selectIcon) else selectIcon
        )
    }

    override fun onError() {
        val params = controller.params
        // 过滤状态下隐藏，否则按配置显示
        viewHelper.getContentView()?.let {
            // && binds tighter than ||. The section is hidden while filtering, or when neither
            // showSelectAllLayout nor showStoreStateControlLayout is true. A null params value hides all three sections.
            it.visibility = if (viewHelper.isFiltering() || params?.showSelectAllLayout != true && params?.showStoreStateControlLayout != true) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // 过滤状态下隐藏，否则按配置显示
        viewHelper.getEmptyStateView()?.let {
            // Example: when not filtering and showSelectAllAreaLayout is true, the view is
            // VISIBLE; any other combination, including null params, gives GONE.
            it.visibility = if (viewHelper.isFiltering() || params?.showSelectAllAreaLayout != true) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // 过滤状态下隐藏，否则按配置显示
        viewHelper.getFooterView()?.let {
            it.visibility = if (viewHelper.isFiltering() || params?.showStoreStateControlLayout != true) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    open fun inflateLayout(layout: ViewGroup) {
        // Removing the children first keeps repeated onStart calls from stacking copies of the
        // layout. attachToRoot true adds the inflated views straight into layout.
        layout.removeAllViews()
        val inflater = LayoutInflater.from(layout.context)
        inflater.inflate(getLayoutResId(), layout, /* attachToRoot = */ true)
    }
}
