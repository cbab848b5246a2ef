/*
 * List of entries that each have an optional name and content, a required url and a copy flag.
 */
package com.soldalin.home.bean

data class UrlByBarcodeListBean(
    val list: List<UrlListBean>
) {
    data class UrlListBean(
        val name: String?,
        val content: String?,
        val url: String,
        val copy: Boolean
    )
}
