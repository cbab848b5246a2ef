/*
 * Gives every LogViewClickListener callback an empty body, so a subclass overrides only the clicks
 * it cares about.
 */
package app.logs

import chat.model.MessageInfo

open class EmptyLogViewClickListener : LogViewClickListener {
    override fun onItemClick(item: MessageInfo, position: Int) {
    }

    override fun onMarkClick(item: MessageInfo, position: Int) {
    }

    override fun onAttachmentClick(item: MessageInfo, position: Int, index: Int) {
    }
}
