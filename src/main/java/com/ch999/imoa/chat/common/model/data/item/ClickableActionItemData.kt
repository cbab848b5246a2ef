/*
 * Marker combining an action entry's name and icon with a click listener.
 */
package com.ch999.imoa.chat.common.model.data.item

interface ClickableActionItemData : ActionItemData, ClickableItem
