/*
 * Narrows the generic PageResult to pages of ShelfPackageItemData rows.
 */
package com.soldalin.inventory.funcmodule.deliveryinfo.model

import paging.PageResult

class ShelfPackagePageData : PageResult<ShelfPackageItemData>()
