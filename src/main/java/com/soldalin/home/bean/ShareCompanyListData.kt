/*
 * Nullable list whose entries may themselves be null ShareCompanyData records.
 */
package com.soldalin.home.bean

data class ShareCompanyListData(
    val list: List<ShareCompanyData?>?
)
