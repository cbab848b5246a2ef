/*
 * Adds a non-null frame, which throws at construction if its id is missing, and an
 * ImageTextBinding bound to a nested layout.
 */
package app.chat.holder

import android.view.View
import android.widget.FrameLayout
import app.layout.ImageTextBinding
import app.res.ViewIds

class FileMessageHolder(itemView: View) : BaseMessageHolder(itemView){

    var fileLayout: FrameLayout = itemView.findViewById(ViewIds.jmui_layout_file)

    val fileBinding = ImageTextBinding.bind(itemView.findViewById(ViewIds.layout_file))
}
