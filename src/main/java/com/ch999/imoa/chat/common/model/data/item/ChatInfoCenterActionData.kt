/*
 * Clickable row holding only a title, with no description or arrow fields.
 */
package com.ch999.imoa.chat.common.model.data.item

import android.view.View

class ChatInfoCenterActionData(
    val title: CharSequence?,
    onClickListener: View.OnClickListener?,
) : BaseClickableItemData(onClickListener)
