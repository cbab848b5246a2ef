/*
 * A list entry with an optional title and click listener and a fixed itemType of 4.
 */
package home.adapters

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity

class MoreEntry(
    val title: CharSequence?,
    val clickListener: View.OnClickListener?
) : MultiItemEntity {
    override val itemType: Int = 4
}
