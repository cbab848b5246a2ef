package com.ch999.soldalin.user.bean

/**
 * One film purchase on the "my film" list (/small-oa/order/after-services-buy), with the services
 * bought with it and the action buttons of each service.
 */
class MyFilmData {
    var subId: String? = null
    var buyDate: String? = null
    var productName: String? = null
    var price: String? = null
    var kcCount: Int = 0
    var ztCount: Int = 0
    var needLinkProduct: Int = 0
    var orderLink: String? = null
    var serverItemList: List<ServerItemListBean>? = null

    class ServerItemListBean {
        var servicesBuyId: String? = null
        var serviceName: String? = null
        var productName: String? = null
        var imei: String? = null
        var status: Int = 0
        var isMonthly: Boolean = false
        var usedCount: String? = null
        var totalCount: String? = null
        var exchangeDeductionPrice: String? = null
        var expireDate: String? = null
        var btnText: String? = null
        var toUseUrl: String? = null
        var filmSituationLink: String? = null
        var btnTextList: List<BtnTextData>? = null

        class BtnTextData {
            var btnText: String? = null
            var url: String? = null
            var btnTextColor: String? = null
            var btnBgColor: String? = null
            var secondConfirmation: Boolean = false
            var windowContent: String? = null
        }
    }
}
