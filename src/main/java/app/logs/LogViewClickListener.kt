/*
 * Receives log-row clicks on the user name, the marked keyword, or one attachment, each with the
 * data index.
 */
package app.logs

import chat.model.MessageInfo

interface LogViewClickListener {

    fun onItemClick(item: MessageInfo, position: Int)

    fun onMarkClick(item: MessageInfo, position: Int)

    fun onAttachmentClick(item: MessageInfo, position: Int, index: Int)
}
