/*
 * Lists the route paths the app navigates to and provides one check, judgeRouterUrl, which catches
 * the logout path before normal routing. Callers pass any incoming URL. A true result means the
 * URL was handled here by ending the session, so it should not be routed further. A false result
 * leaves routing to the caller.
 */
package com.ch999.soldalin.base.utils

import android.content.Context

object RouterUtil {
    //扫一扫
    const val URL_SCAN = "app/scan"

    //预览
    const val URL_PREVIEW = "app/preview"

    //客显屏
    const val URL_PCLOGIN = "app/pcLogin"

    //设置
    const val URL_SETTING = "app/setting"

    //修改密码
    const val URL_CHANGE_PASSWORD = "app/changePassword"

    //登录界面
    const val URL_LOGIN = "login"

    //webview
    const val URL_WEBVIEW = "webview"

    //九讯首页
    const val URL_MAIN = "mainPage"

    //会员详情
    const val URL_HOME_SEARCH = "app/memberDetail"

    //首页搜索
    const val URL_MENU_SEARCH = "menuSearch"

    //联系我们
    const val URL_CONTACT = "app/contactDetail"

    //联系我们下一页
    const val URL_CONTACT_NEXT = "contactNext"

    //订单列表
    const val URL_ORDER_LIST = "app/orderList"

    //消息
    const val URL_MESSAGE_LIST = "app/messageList"

    //消息列表(APP特殊跳转)
    const val MESSAGE_NOTIFICATION_LIST = "app/native/messageNotificationList"

    //盘点主页面
    const val URL_INVENTORY_MAIN = "app/inventory"

    //盘点扫码页面
    const val URL_INVENTORY_SCAN = "inventoryScan"

    //盘点验证
    const val URL_INVENTORY_VERIFICATION = "app/inventoryCheck"

    //转账
    const val URL_TRANSFER_OUT = "app/transferOut"

    //选择区域
    const val CHANGE_AREA = "app/changeArea"

    //监控列表
    const val URL_MONITOR = "app/monitoringList"

    //监控播放页
    const val URL_MONITOR_PLAY = "app/monitorPlay"

    //废件转移
    const val URL_RECYCLE_TRANSFER_DETAIL = "app/recycleTransferDetail"

    //废件转移(列表)
    const val URL_RECYCLE_TRANSFER = "app/recoverTransfer"

    //出库转账
    const val URL_TRANSFER_OUT_DETAIL = "app/transferOutDetail"

    const val URL_RECYCLER_SCAN = "app/recyclerScan"

    //资格申请
    const val CERT_APP = "app/certificateApplication"

    //采购系统
    const val URL_PURCHASING_SYSTEM = "app/purchaseStorage"

    //采购系统
    const val URL_PURCHASING_SYSTEM_DETAILS = "app/purchasingSystemDetails"

    //采购系统对账（新）
    const val URL_PURCHASING_CONFIRM = "app/purchasingConfirm"

    //采购入库
    const val WAREHOUSE_RECEIPT = "app/warehouseReceipt"

    //退换货
    const val URL_REPAIR_TRANSFER = "app/repairTransfer"

    //快捷工具
    const val URL_QUICK_TRANSFER = "app/quickTransfer"

    //我的贴膜码
    const val URL_MY_FILM = "app/mySticker"

    //退出登录
    private const val OUT_LOGIN = "app/outLogin"


    /**
     * 判断是否需要特殊处理的路由
     */
    fun judgeRouterUrl(context: Context?, url: String?): Boolean {
        // A null or empty URL is never treated as special.
        if (url.isNullOrEmpty()) return false
        return when {
            // Matching is by substring, so any URL that contains "app/outLogin" triggers logout,
            // including one with a prefix or a query string.
            url.contains(OUT_LOGIN) -> {
                // An empty string is passed as the logout reason, so the login route receives an
                // empty "loginExp" extra.
                SoldalinTools.logout(context, "")
                true
            }
            else -> false
        }
    }
}
