/*
 * Joins a product's name and colour into one title, skipping any part that is null or empty.
 */
package com.ch999.soldalin.base.bean

/**

产品标题数据
 **/
interface ProductNameAndColor {

    val productName: String?
    val productColor: String?

    fun getProductNameAndColor(): String {
        var result: String
        var productName = this.productName
        var productColor: String? = this.productColor
        // For example, "Phone" and "Black" give "Phone Black", "Phone" with no colour gives
        // "Phone", and no name with no colour gives "".
        if (!productName.isNullOrEmpty()) {
            result = if (!productColor.isNullOrEmpty()) "${productName} ${productColor}" else productName
        } else {
            result = productColor ?: ""
        }
        return result
    }
}
