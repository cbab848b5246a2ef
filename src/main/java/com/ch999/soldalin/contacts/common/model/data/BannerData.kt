/*
 * Holds a banner's image and link; create returns one with neither null.
 */
package com.ch999.soldalin.contacts.common.model.data

data class BannerData(
    val image: String?, val link: String?
) {
    companion object {
        fun create(): BannerData {
            return BannerData("", "")
        }
    }
}
