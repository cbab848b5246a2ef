/*
 * Defines integer codes for each report filter kind as compile-time constants in a companion
 * object; being const, they are inlined into calling code, so changing a value needs every user
 * recompiled.
 */
package com.ch999.report.function.commonreport.model.data

interface ReportScreenType {
  companion object {
    const val SCREEN_CHOOSE = 1

    const val SCREEN_TIME = 2

    const val SCREEN_INPUT = 3

    /**
     * No constants take the values 5 and 6; numbering resumes at 7.
     */
    const val SCREEN_CHECK = 4

    /**
     * 门店选择
     */
    const val SCREEN_STORE = 7

    /**
     * 门店类型
     */
    const val SCREEN_STORE_TYPE = 8

    /**
     * 供应商/品牌
     */
    const val SCREEN_SUPPLIER = 9

    /**
     * 类名与输入框
     */
    const val SCREEN_TAB_INPUT = 10

    /**
     * 价格区间
     */
    const val SCREEN_PRICE_RANGE = 11

    /**
     * 日期可选分页
     */
    const val SCREEN_PAGE_TIME = 12

    /**
     * 资金账户
     */
    const val SCREEN_FUND_ACCOUNT = 13


    /**
     * 业务类型
     */
    const val SCREEN_BUSINESS_TYPE = 14

    /**
     * 经营方式
     */
    const val SCREEN_BUSINESS = 15
  }
}
