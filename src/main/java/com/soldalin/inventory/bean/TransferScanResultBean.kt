package com.soldalin.inventory.bean

/**

 * @param counts 剩余数量
 * @param isMobile 是否是手机
 * @param mkcId 当前扫描到的物理码
 * @param ppid 扫描到的ppid
 * @param productName 商品名称

 */
data class TransferScanResultBean(
    var counts: Int,
    var isMobile: Boolean,
    var mkcId: String?,
    var ppid: String?,
    var productName: String,
    var sampleProduct: Int = 0,
    var displayNo: String? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore these two
     * fields.
     */
    var skunName: String = ""
    var imei: String = ""
}
