/*
 * Requires the picture view, which throws at construction if absent, while the description text
 * stays nullable for layouts without it.
 */
package app.chat.holder

import android.view.View
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import app.res.ViewIds

class PictureMessageHolder(itemView: View) : BaseMessageHolder(itemView) {

    var pictureImage: RCImageView = itemView.findViewById(ViewIds.jmui_picture_iv)

    var descriptionText: TextView? = itemView.findViewById(ViewIds.descriptionText)
}
