/*
 * Binds the entire item view through RelativeImageBinding and adds nothing else.
 */
package app.chat.holder

import android.view.View
import app.layout.RelativeImageBinding

class TransferCardHolder(itemView: View) : BaseMessageHolder(itemView) {

    val binding = RelativeImageBinding.bind(itemView)
}
