/*
 * Holds one node of the asset product category tree, feeding categoryName and childTree to the
 * generic tree base as its name and children, and can deep-copy whole subtrees.
 */
package com.soldalin.inventory.funcmodule.fixedassets.model.data

import app.ui.tree.BaseTreeNode

/**
 * 添加资产商品查询数据
 * @property categoryName 分类名
 * @property id 分类id
 * @property childTree 子目录
 */
data class FixedAssetProductData(
    var categoryName: String?,
    var id: String?,
    var childTree: List<FixedAssetProductData>?
) : BaseTreeNode<FixedAssetProductData>() {

    override val children: List<FixedAssetProductData>?
        get() = childTree

    override val name: CharSequence?
        get() = categoryName

    override fun copyFrom(source: FixedAssetProductData) {
        super.copyFrom(source)
        categoryName = source.categoryName
        id = source.id
        childTree = Companion.copy(source.childTree)
    }

    companion object {
        fun copy(source: List<FixedAssetProductData>?): List<FixedAssetProductData>? {
            // Each source node is copied into a new blank node by copyFrom, which calls copy again
            // for its children, so the whole subtree is duplicated rather than shared; a null list
            // stays null.
            return source?.map { FixedAssetProductData(null, null, null).apply { copyFrom(it) } }
        }
    }

}
