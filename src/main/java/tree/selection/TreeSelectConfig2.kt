/*
 * Declares the settings a tree-selection screen reads: layouts, icon resources, texts, animation
 * ids, limits, visibility switches and view hooks. Every member is nullable, so each reader needs
 * its own default for an absent value. Members declared var can be reassigned through this
 * interface, while val members are read-only here. treeSelectType is interpreted by
 * TreeSelectTypes. The independent-parent-selection flag is read from isChecked() only when an
 * implementation is also Checkable2, and is null otherwise.
 */
package tree.selection

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable

interface TreeSelectConfig2 : Serializable {

    var indeterminateResourceId: Int?
    var searchEmptyLayoutId: Int?
    var showSelectAllLayout: Boolean?
    var defaultExpandAll: Boolean?

    var treeSelectResultType: Int?
    var exitAnimResId: Int?
    var titleText: CharSequence?
    var expandText: CharSequence?
    val collapseText: CharSequence?
    val maxSelectMessage: CharSequence?
    val completeText: CharSequence?

    val treeSelectType: Int?

    var showStoreStateControlLayout: Boolean?
    var showSearchLayout: Boolean?
    val searchResultTree: Boolean?

    var showSelectAllAreaLayout: Boolean?

    var contentLayoutId: Int?
    val uncheckResourceId: Int?
    val expandCollapseIconResId: Int?
    val treeSelectSearchType: Int?

    val checkedResourceId: Int?
    val updateExpandCollapseByAdapter: Boolean?
    var isSelectAllArea: Boolean?
    var isClosedStoreVisible: Boolean?
    var isDisableSelectLinkage: Boolean?

    val disableResourceId: Int?
    var enterAnimResId: Int?
    val onInitContentView: ((View) -> Unit)?
    val onViewHolderCreated: ((RecyclerView.Adapter<*>, RecyclerView.ViewHolder) -> Unit)?
    val onBindViewHolder: ((RecyclerView.Adapter<*>, RecyclerView.ViewHolder, Int) -> Unit)?

    var maxSelectSize: Int?
    val treeSelectActivityClass: Class<out Activity>?
}
