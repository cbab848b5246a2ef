/*
 * Binds the entire item view through RecyclerFrameBinding and adds nothing else.
 */
package app.chat.holder

import android.view.View
import app.layout.RecyclerFrameBinding

class NoticeCardHolder(itemView: View) : BaseMessageHolder(itemView){

    val binding = RecyclerFrameBinding.bind(itemView)
}
