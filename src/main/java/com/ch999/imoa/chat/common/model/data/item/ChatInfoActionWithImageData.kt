/*
 * Action row adding an image by resource id or url with placeholder, size and radius; the rest
 * passes to ChatInfoActionData, whose showArrow default it repeats.
 */
package com.ch999.imoa.chat.common.model.data.item

import android.graphics.Color
import android.view.View

class ChatInfoActionWithImageData(
    title: CharSequence?,
    desc: CharSequence? = null,
    descColor: Int = Color.parseColor("#9C9C9C"),
    val imageResId: Int = 0,
    val imageUrl: String? = null,
    val imagePlaceholder: Int = 0,
    val imageSize: Int = -2,
    val imageRadius: Int = 0,
    onClickListener: View.OnClickListener?,
    showArrow: Boolean = onClickListener != null,
) : ChatInfoActionData(title, desc, descColor, onClickListener, showArrow)
