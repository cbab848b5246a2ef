/*
 * Contract for items that expose an optional view click listener.
 */
package com.ch999.imoa.chat.common.model.data.item

import android.view.View

interface ClickableItem {
    val onClickListener: View.OnClickListener?
}
