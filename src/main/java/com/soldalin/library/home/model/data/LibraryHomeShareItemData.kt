/*
 * Shared item that adds typeName; its view type is fixed at 4 whatever isShared holds.
 */
package com.soldalin.library.home.model.data

class LibraryHomeShareItemData : LibraryHomeItemData() {
    var typeName: String? = null
        private set
    override val itemType: Int
        get() = 4
}
