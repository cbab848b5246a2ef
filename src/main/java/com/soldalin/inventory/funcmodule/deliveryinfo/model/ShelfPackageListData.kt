/*
 * Pairs an optional top package item with an optional page of items.
 */
package com.soldalin.inventory.funcmodule.deliveryinfo.model

class ShelfPackageListData(
    val topData: ShelfPackageItemData?,
    val page: ShelfPackagePageData?
)
