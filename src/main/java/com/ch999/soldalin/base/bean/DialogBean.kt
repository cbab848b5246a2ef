package com.ch999.soldalin.base.bean

/**
 * A dialog the server asks the app to show (the "dialog" object of a response). The message is
 * either plain text or a list of items, each optionally a link; the buttons may open links.
 */
data class DialogBean(
    var title: String? = null,
    var message: String? = null,
    var messageItems: List<MessageItemsBean>? = null,
    var confirmBtnText: String? = null,
    var cancelBtnText: String? = null,
    var confirmLink: String? = null,
    var cancelLink: String? = null,
    var isShowCancelBtn: Boolean = false,
) {
    data class MessageItemsBean(
        var message: String? = null,
        var link: String? = null,
    )
}
