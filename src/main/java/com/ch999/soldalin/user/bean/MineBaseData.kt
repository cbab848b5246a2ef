/*
 * Shared title, link, icon and icon-resource fields for list entries; subclasses supply
 * MultiItem's itemType.
 */
package com.ch999.soldalin.user.bean

import app.recycler.item.MultiItem

abstract class MineBaseData(
    var title: String? = null,
    var link: String? = null,
    var icon: String? = null,
    var iconRes:Int = 0
) : MultiItem
