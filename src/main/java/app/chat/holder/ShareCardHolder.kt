/*
 * Binds the entire item view through ImageDetailsBinding and adds nothing else.
 */
package app.chat.holder

import android.view.View
import app.layout.ImageDetailsBinding

class ShareCardHolder(itemView: View) : BaseMessageHolder(itemView) {

    val binding = ImageDetailsBinding.bind(itemView)
}
