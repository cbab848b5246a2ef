/*
 * Exposes the common-menu edit id as a constant under a fixed JVM class name.
 */
@file:JvmName("InventoryMenuDataKt")

package com.soldalin.inventory.bean

const val INVENTORY_COMMON_MENU_EDIT_ID = "inventory_common_menu_edit"
