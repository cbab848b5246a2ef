/*
 * Shares constant key names used when passing values between pages.
 */
package com.ch999.soldalin.base.bean

interface BaseKeyData {

    /**
     * Being in a companion, these constants can be used without implementing the interface.
     */
    companion object {
        //商品参数
        const val M_SCAN_PARAMS: String = "mScanParams"
        //添加商品类型参数
        const val ADD_PRODUCT_MODE: String = "showList"
        //打卡id
        const val CLOCK_ID = "clockId"
        //承接页的路由url
        const val FROM_PAGE_ROUTER_URL = "fromRouterUrl"
        //是否从首页直接跳转的
        const val FROM_HOME = "fromHome"
    }

}
