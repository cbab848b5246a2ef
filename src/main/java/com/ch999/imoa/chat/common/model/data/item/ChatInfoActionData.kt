/*
 * Title row with an optional description in a default gray; showArrow defaults to true only when a
 * click listener is given.
 */
package com.ch999.imoa.chat.common.model.data.item

import android.graphics.Color
import android.view.View

open class ChatInfoActionData(
    val title: CharSequence?,
    val desc: CharSequence? = null,
    val descColor: Int = Color.parseColor("#9C9C9C"),
    onClickListener: View.OnClickListener?,
    val showArrow: Boolean = onClickListener != null,
) : BaseClickableItemData(onClickListener)
