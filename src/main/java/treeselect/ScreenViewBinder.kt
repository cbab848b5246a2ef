package treeselect

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.select.TreeSelectHost
import np.d_2
import resources.ViewIds
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode

/**
 * Binds the tree-select screen's view slots and adapters, all taken from the host's content root.
 */
open class ScreenViewBinder<T : TreeNode<T>>(
    controller: TreeSelectHost<T>
) : ListScreen<T>(controller, controller.contentRoot) {

    /**
     * Read from controller.params on every access, so it always reflects the host's current
     * params.
     */
    override val state: TreeSelectConfig2 get() = controller.params
    val adapterHolder = TreeItemAdapterFactory(controller)

    /**
     * Each view is looked up on first access only, so contentView2 must be inflated before any
     * getter is used. A missing id fails where the non-null getter returns it, not here.
     */
    private val recyclerView by lazy { contentView2.findViewById<RecyclerView>(ViewIds.recyclerView) }
    private val listView by lazy { contentView2.findViewById<RecyclerView>(ViewIds.listView) }
    private val titleView by lazy { contentView2.findViewById<TextView>(ViewIds.titleView) }
    private val headerView by lazy { contentView2.findViewById<View>(ViewIds.headerView) }
    private val subtitleView by lazy { contentView2.findViewById<TextView>(ViewIds.subtitleView) }
    private val progressView by lazy { contentView2.findViewById<View>(ViewIds.progressView) }
    private val searchInput by lazy { contentView2.findViewById<EditText>(ViewIds.searchInput) }
    private val overlayView by lazy { contentView2.findViewById<View>(ViewIds.overlayView) }
    private val thumbnailView by lazy { contentView2.findViewById<ImageView>(ViewIds.thumbnailView) }
    private val footerView by lazy { contentView2.findViewById<TextView>(ViewIds.footerView) }
    private val dividerView by lazy { contentView2.findViewById<View>(ViewIds.dividerView) }
    private val iconView by lazy { contentView2.findViewById<ImageView>(ViewIds.iconView) }
    private val captionView by lazy { contentView2.findViewById<TextView>(ViewIds.captionView) }
    private val emptyStateView by lazy { contentView2.findViewById<View>(ViewIds.emptyStateView) }
    private val badgeView by lazy { contentView2.findViewById<ImageView>(ViewIds.badgeView) }
    private val emptyTextView by lazy { contentView2.findViewById<TextView>(ViewIds.emptyTextView) }

    /**
     * Each slot returns the view for the id given here, which need not share the slot's name.
     */
    override fun getListView(): RecyclerView = recyclerView
    override fun getTitleView(): TextView = titleView
    override fun getSubtitleView(): TextView = subtitleView
    override fun getEmptyStateView(): View = dividerView
    override fun getFooterView(): View = emptyStateView
    override fun getAdapterAt(position: Int): RecyclerView.Adapter<*> = adapterHolder.getAdapterAt(position)

    override val backButton: View get() = headerView
    override val containerView: View get() = progressView
    override val contentView: View get() = overlayView
    override val countView: TextView get() = emptyTextView
    override val searchField: EditText get() = searchInput
    override val footerText: TextView get() = captionView
    override val headerText: TextView get() = footerView
    override val selectAllButton: ImageView get() = thumbnailView
    override val selectAllIcon: ImageView get() = iconView
    override val rightRecycler: RecyclerView get() = listView
    override val storeIcon: ImageView get() = badgeView

    override fun createPresenter(): ViewEventListener<T> = ClickableDialogHelper(this, controller)
    override fun createLeftAdapter(): RecyclerView.Adapter<*> = adapterHolder.createHeaderAdapter()
    override fun createRightAdapter(): RecyclerView.Adapter<*> = adapterHolder.createFooterAdapter()

    override fun createEmptyAdapter(): RecyclerView.Adapter<*> = adapterHolder.createEmptyAdapter()

    override fun bindResults(adapter: RecyclerView.Adapter<*>, list: List<T>, replace: Boolean) {
        // Anything other than a d_2 adapter is skipped silently and keeps its old data.
        val baseAdapter = adapter as? d_2<T, *> ?: return
        // Only the replace path hands the list to setList.
        if (replace) baseAdapter.setList(list)
        else {
            // Swaps the backing data in place without notifying the adapter.
            baseAdapter.data.clear()
            baseAdapter.data.addAll(list)
        }
    }
}
