package app.common

import app.cache.prefs.CacheFacade
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.xpush.request.PushReportControl

/**
 * 应用基础配置信息，描述租户域名、公司信息、开关等配置数据。
 */
object AppConfig {
    /** 是否处于多公司模式 */
    var isMultiCompany: Boolean = false

    /** 公司水印 */
    @JvmField
    var companyWatermark: String? = null

    var isDebugMode: Boolean = false

    /** 是否显示引导页 */
    var isShowGuide: Boolean = true

    /** API 基础地址 */
    var baseUrl: String = "https://www.saas.example"

    /** 测试环境 API 基础地址 */
    var testBaseUrl: String = "https://testwww.saas.example"

    /** The image captcha service's address (CaptchaApi); runs and tests point it at this machine. */
    var captchaUrl: String = "https://m.vendor.example"

    /** The app upgrade service's address (UpgradeApi); runs and tests point it at this machine. */
    var upgradeUrl: String = "https://upgrade.example"

    /** The upgrade service's address while the upgrade dialog shows (UpgradeApi). */
    var upgradeDevUrl: String = "https://dev.upgrade.example"

    /** The map address lookup's address (AddressLookup); runs and tests point it at this machine. */
    var addressLookupUrl: String = "https://api.shop.example"

    /** 当前登录租户域名后缀 */
    var domainSuffix: String = ""

    /** 当前租户 moa 子域名 */
    var moaUrl: String = ""

    /** 当前租户 m 子域名 */
    var mUrl: String = ""

    /** 当前租户 img 子域名 */
    var imgUrl: String = ""

    /** 当前租户 APK 下载地址 */
    var downloadAppUrl: String = ""

    /** 当前租户简称 */
    @JvmField
    var companyShortName: String = ""

    /** 当前租户全称 */
    var companyFullName: String = ""

    /** 当前租户启动页 LOGO */
    var launchLogo: String = ""

    /** 当前租户 ID */
    var tenantId: String = ""

    /** 多公司子租户 */
    var subTenant: String = ""

    /** APK 下载地址 */
    @JvmField
    var apkDownloadUrl: String = "https://www.shop.example/pic/appPackage/saas/app.apk"

    /** 域名列表 */
    var domainList: MutableList<String> = ArrayList()

    /**
     * 在多公司模式下返回当前租户 ID。
     */
    val multiCompanyTenantId: String
        /** 返回当前多公司租户 ID，未开启时为空字符串 */
        get() = if (isMultiCompany) tenantId else ""

    /** 根据登录返回的数据刷新全局配置信息 */
    fun applyLoginBean(bean: LoginBean) {
        // Each `!!` throws if the login data lacks that field; fields assigned before the failing
        // one keep their new values and later ones keep the old ones.
        domainSuffix = bean.domainSuffix!!
        moaUrl = bean.domain?.moa?.url!!
        mUrl = bean.domain?.m?.url!!
        // Uses toString() instead of `!!`, so a missing img url is stored as the text "null"
        // rather than throwing.
        imgUrl = bean.domain?.img?.url.toString()
        downloadAppUrl = bean.downloadAppUrl!!
        companyFullName = bean.companyFullName!!
        companyShortName = bean.companyShortName!!
        companyWatermark = bean.companyWatermark
        launchLogo = bean.launchLogo!!
        tenantId = bean.tenantId!!
        subTenant = bean.subTenant ?: ""
        PushReportControl.setSassTenant(bean.tenantId)
        // The flag comes from the cache, not the login data, so multiCompanyTenantId depends on
        // "multiCompany" being stored before this call.
        isMultiCompany = CacheFacade.getBoolean("multiCompany", false)

        val domainList = bean.domainList
        // A missing or empty list keeps the previous domains instead of clearing them.
        if (domainList?.isNotEmpty() == true) {
            this.domainList.clear()
            this.domainList.addAll(domainList)
        }
    }
}
