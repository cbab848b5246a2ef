/*
 * Holds the string keys under which app settings are stored and read back, such as the test-URL
 * switch, the watermark flag, the UUID, the mobile number, the domain, the area and two search
 * histories.
 */
package com.ch999.soldalin.base.utils

/**
 * SP键配置
 */
object KeyConfig {
    /**
     * 切换接口环境
     */
    const val SP_KEY_IS_TEST_URL = "sp_key_is_test_url"
    const val SP_KEY_HAVE_WATER_MARK = "sp_key_have_water_mark"
    const val SP_KEY_UUID = "sp_key_uuid"
    /**
     * 手机号
     */
    const val SP_KEY_MOBILE = "sp_key_mobile"
    //协议验收
    const val AGREEMENT_ACCEPTANCE = "AgreementAcceptance"

    /**
     * 域名
     */
    const val SP_KEY_DOMAIN = "sp_key_domain"

    /**
     * 地区
     */
    const val SP_KEY_AREA = "sp_key_area"

    /**
     * 搜索历史
     */
    const val SP_KEY_HOME_SEARCH_HISTORY = "sp_key_home_search_history"
    const val SP_KEY_MENU_SEARCH_HISTORY = "sp_key_menu_search_history"
}
