/*
 * Chat info row that exposes a fixed click listener, possibly null.
 */
package com.ch999.imoa.chat.common.model.data.item

import android.view.View

open class BaseClickableItemData(
    override val onClickListener: View.OnClickListener?
) : BaseChatInfoData(), ClickableItem
