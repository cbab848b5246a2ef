package app.chat.holder

import android.view.View
import app.layout.RelativeRowBinding

class CardMessageHolder(itemView: View) : BaseMessageHolder(itemView){

    /**
     * Binds the whole item view. bind throws if a required child id is missing.
     */
    val binding = RelativeRowBinding.bind(itemView)
}
