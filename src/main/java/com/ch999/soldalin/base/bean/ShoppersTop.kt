/*
 * Home-page shopper ranking block: text, labels, image, link, title, plus a flag.
 */
package com.ch999.soldalin.base.bean

data class ShoppersTop(
    val content: String,
    val contentLabel: List<HomeFloorBean.Floor.ContentLabelBean>,
    val custom: DoorProfits.Custom,
    val flag: Boolean,
    val image: String,
    val link: String,
    val title: String
)
