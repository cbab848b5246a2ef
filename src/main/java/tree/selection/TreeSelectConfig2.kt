package tree.selection

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable

/**
 * All properties are nullable, so null means not set. Because the interface is Serializable, every
 * field an implementation stores must also be serializable. Otherwise writing it out throws
 * NotSerializableException.
 */
interface TreeSelectConfig2 : Serializable {

    var spanCount: Int?
    var searchEmptyLayoutId: Int?
    var isShowCheckbox: Boolean?
    var isMultiSelect: Boolean?

    var columnCount: Int?
    var pageSize: Int?
    var label: CharSequence?
    var summary: CharSequence?
    val hint: CharSequence?
    val title: CharSequence?
    val subtitle: CharSequence?

    val selectedCount: Int?

    var isRequired: Boolean?
    var isEnabled: Boolean?
    val isVisible: Boolean?

    var isChecked2: Boolean?

    var iconResId: Int?
    val textColor: Int?
    val backgroundColor: Int?
    val paddingStart: Int?

    val maxDepth: Int?
    val isFixed: Boolean?
    var isSelectAllArea: Boolean?
    var isClosedStoreVisible: Boolean?
    var isExpanded: Boolean?

    val treeSelectType: Int?
    var level: Int?
    val viewClickListener: ((View) -> Unit)?
    val itemClickListener: ((RecyclerView.Adapter<*>, RecyclerView.ViewHolder) -> Unit)?
    val itemLongClickListener: ((RecyclerView.Adapter<*>, RecyclerView.ViewHolder, Int) -> Unit)?

    var requestCode: Int?
    val activityClass: Class<out Activity>?
}
