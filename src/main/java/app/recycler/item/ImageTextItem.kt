/*
 * List row with an image and text, given by resource ids or strings, plus an optional click
 * listener; item type 1048594.
 */
package app.recycler.item

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

open class ImageTextItem(
    @param:DrawableRes val imageResId: Int? = 0,
    @param:StringRes val textResId: Int? = 0,
    val image: String? = null,
    val text: String? = null,
    val onClickListener: View.OnClickListener? = null,
) : MultiItem {
    override val itemType: Int = 1048594
}
