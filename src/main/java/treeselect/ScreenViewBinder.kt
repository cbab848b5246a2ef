/*
 * Supplies a tree-selection ListScreen with its views, adapters, state and presenter, all drawn
 * from one TreeSelectHost. The host gives the content view passed to the superclass and the params
 * returned as state. A TreeItemAdapterFactory built from the same host hands out the left, right
 * and search adapters and resolves adapters by position. Each view getter returns a view found
 * lazily under contentViewRoot. bindResults pushes a list of nodes into whatever adapter it is
 * given, either through setList or by swapping the data in place.
 */
package treeselect

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.select.TreeSelectHost
import com.chad.library.adapter.base.BaseQuickAdapter
import resources.ViewIds
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode

/**
 * Open so subclasses can override any getter or factory; T must be a TreeNode parameterised by
 * itself.
 */
open class ScreenViewBinder<T : TreeNode<T>>(
    controller: TreeSelectHost<T>
) : ListScreen<T>(controller, controller.contentView) {

    /**
     * Reads the host's params on every call instead of caching them, so it reflects later changes
     * and may be null.
     */
    override fun getState(): TreeSelectConfig2? = getController().params
    /**
     * Created once per binder; the three create methods and getAdapterAt all go through this one
     * instance.
     */
    val adapterHolder = TreeItemAdapterFactory(controller)

    /**
     * Each view is looked up on first access only, so contentViewRoot must be inflated before any
     * getter is used. A missing id fails where the non-null getter returns it, not here.
     */
    private val recyclerView by lazy { contentViewRoot.findViewById<RecyclerView>(ViewIds.recyclerView) }
    private val listViewRef by lazy { contentViewRoot.findViewById<RecyclerView>(ViewIds.listView) }
    private val titleViewRef by lazy { contentViewRoot.findViewById<TextView>(ViewIds.titleView) }
    private val headerView by lazy { contentViewRoot.findViewById<View>(ViewIds.headerView) }
    private val subtitleViewRef by lazy { contentViewRoot.findViewById<TextView>(ViewIds.subtitleView) }
    private val progressView by lazy { contentViewRoot.findViewById<View>(ViewIds.progressView) }
    private val searchInput by lazy { contentViewRoot.findViewById<EditText>(ViewIds.searchInput) }
    private val overlayView by lazy { contentViewRoot.findViewById<View>(ViewIds.overlayView) }
    private val thumbnailView by lazy { contentViewRoot.findViewById<ImageView>(ViewIds.thumbnailView) }
    private val footerView by lazy { contentViewRoot.findViewById<TextView>(ViewIds.footerView) }
    private val dividerView by lazy { contentViewRoot.findViewById<View>(ViewIds.dividerView) }
    private val iconView by lazy { contentViewRoot.findViewById<ImageView>(ViewIds.iconView) }
    private val captionView by lazy { contentViewRoot.findViewById<TextView>(ViewIds.captionView) }
    private val emptyStateViewRef by lazy { contentViewRoot.findViewById<View>(ViewIds.emptyStateView) }
    private val badgeView by lazy { contentViewRoot.findViewById<ImageView>(ViewIds.badgeView) }
    private val emptyTextView by lazy { contentViewRoot.findViewById<TextView>(ViewIds.emptyTextView) }

    override fun getListView(): RecyclerView = recyclerView
    override fun getTitleView(): TextView = titleViewRef
    override fun getSubtitleView(): TextView = subtitleViewRef
    override fun getEmptyStateView(): View = dividerView
    override fun getFooterView(): View = emptyStateViewRef
    /**
     * Which adapter a position maps to is decided entirely by the factory.
     */
    override fun getAdapterAt(position: Int): RecyclerView.Adapter<*> = adapterHolder.getAdapterAt(position)

    override fun getBackButton(): View = headerView
    override fun getContainerView(): View = progressView
    override fun getContentView(): View = overlayView
    override fun getCountView(): TextView = emptyTextView
    override fun getSearchField(): EditText = searchInput
    override fun getFooterText(): TextView = captionView
    override fun getHeaderText(): TextView = footerView
    override fun getSelectAllButton(): ImageView = thumbnailView
    override fun getSelectAllIcon(): ImageView = iconView
    override fun getRightRecycler(): RecyclerView = listViewRef
    override fun getStoreIcon(): ImageView = badgeView

    /**
     * Each call builds a new helper tied to this binder and the same host.
     */
    override fun createPresenter(): ViewEventListener<T> = ClickableDialogHelper(this, getController())
    /**
     * Left, right and search adapters map to the factory's first, second and third adapters in
     * that order.
     */
    override fun createLeftAdapter(): RecyclerView.Adapter<*> = adapterHolder.firstAdapter()
    override fun createRightAdapter(): RecyclerView.Adapter<*> = adapterHolder.secondAdapter()

    override fun createSearchAdapter(): RecyclerView.Adapter<*> = adapterHolder.thirdAdapter()

    override fun bindResults(adapter: RecyclerView.Adapter<*>, list: List<T>, replace: Boolean) {
        // Anything other than a BaseQuickAdapter is skipped silently and keeps its old data.
        @Suppress("UNCHECKED_CAST")
        val baseAdapter = adapter as? BaseQuickAdapter<T, *> ?: return
        // setList replaces the list through the library, which also refreshes the adapter.
        if (replace) baseAdapter.setList(list)
        else {
            // Swaps the backing data in place without notifying the adapter.
            baseAdapter.data.clear()
            // For example, with 3 old items and a 2-item list, data ends up holding exactly those
            // 2, and the caller must notify the adapter before the list redraws.
            baseAdapter.data.addAll(list)
        }
    }
}
