/*
 * One regulation row carrying PositionAware first and last flags; type 1 shows a single content
 * and type 3 marks the product.
 */
package com.ch999.soldalin.order.inspection.regulation.model.data

import app.bottomsheet.PositionAware

data class LanbeDexRegulationItemData(
    val title: String?,
    val content: String?,
    /**[TYPE_REGULATION_INFO]仅显示一个内容，其他分两个内容展示*/
    val type: Int
) : PositionAware {

    /**
     * Marked transient, so serializers that honour the JVM flag skip these position flags.
     */
    @Transient
    override var isFirst: Boolean = false

    @Transient
    override var isLast: Boolean = false

    companion object {

        const val TYPE_PRODUCT = 3

        const val TYPE_REGULATION_INFO = 1

    }

    fun isContentOnly(): Boolean {
        return type == TYPE_REGULATION_INFO
    }

    fun isProduct(): Boolean {
        // An item also counts as the product by its title text alone, whatever its type.
        return type == TYPE_PRODUCT || title == "验机商品"
    }

}
