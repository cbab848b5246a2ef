/*
 * Holds the result of a login as immutable data: company branding, tenant identifiers, user
 * details and three domain and url pairs, with nested classes grouping the user and domain parts.
 */
package com.ch999.soldalin.base.bean

/**
 * Of the constructor parameters, only userInfo is non-nullable with no default; selected,
 * curUserHasMultiCompany and showBook become false, true and true when a constructor call leaves
 * them out.
 */
data class LoginBean(
    val companyFullName: String?,
    val companyShortName: String?,
    val companyWatermark: String?,
    val domain: Domain?,
    val domainSuffix: String?,
    val downloadAppUrl: String?,
    val launchLogo: String?,
    val tenantId: String?,
    val subTenant: String?,
    val userInfo: UserInfo,
    val selected: Boolean = false,
    val curUserHasMultiCompany: Boolean = true,
    val domainList: List<String>?,
    val showBook: Boolean=true
) {
    data class UserInfo(
        val depart: List<Depart>?,
        val errorTime: Int?,
        val headerImg: String?,
        val level: String?,
        val name: String?,
        val needImageVerify: Boolean?,
        val token: String?,
        val userId: String?,
        val currentArea: AreaBean.AreaData?
    )
    {
        data class Depart(
            val label: String,
            val value: String
        )
    }
    /**
     * Domain needs all three entries non-null, and each entry has the same shape: a domain string
     * and a url string.
     */
    data class Domain(
        val img: Img,
        val m: M,
        val moa: Moa
    ){
        data class Img(
            val domain: String,
            val url: String
        )
        data class M(
            val domain: String,
            val url: String
        )
        data class Moa(
            val domain: String,
            val url: String
        )
    }
}
