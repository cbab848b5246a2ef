/*
 * Clickable row that holds only a description text.
 */
package com.ch999.imoa.chat.common.model.data.item

import android.view.View

class ChatInfoDescData(
    val desc: CharSequence?,
    onClickListener: View.OnClickListener?,
) : BaseClickableItemData(onClickListener)
