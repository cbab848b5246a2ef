/*
 * Immutable holder for a login entry's text, labels, image, link, title and flag.
 */
package com.ch999.soldalin.base.bean

data class PcLogin(
    val content: String,
    val contentLabel: MutableList<HomeFloorBean.Floor.ContentLabelBean>,
    val custom: CustomX,
    val flag: Boolean,
    val image: String,
    val link: String,
    val title: String
){
    class CustomX {
    }
}
