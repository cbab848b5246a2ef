/*
 * Plain constructor-backed implementation of a clickable action entry; icon and listener may be
 * null.
 */
package com.ch999.imoa.chat.common.model.data.item

import android.view.View

open class SimpleClickableActionItemData(
    override val name: CharSequence,
    override val iconResId: Int?,
    override val onClickListener: View.OnClickListener?) : ClickableActionItemData
