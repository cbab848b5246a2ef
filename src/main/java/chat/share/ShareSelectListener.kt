package chat.share

import app.loading.DialogController

/**
 * Called on subtitle tap, with the current search input text as message.
 */
fun interface ShareSelectListener {
    fun onShareTo(shareParam: ShareParam, message: String, dialog: DialogController)
}
