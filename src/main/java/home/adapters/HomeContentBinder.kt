/*
 * Fills one service-grid row from a reception content item. It loads the avatar and level images,
 * sets two text fields, and shows two status pairs whose label and icon both follow a boolean
 * flag. Tapping the tag layout opens a member-detail route built from the item's mobile.
 */
package home.adapters

import app.databinding.ServiceGridBinding
import app.image.ImageLoader
import app.util4.PageRouter
import res.ColorRes2
import com.soldalin.home.bean.HomeReceptionContentData

/**
 * 绑定首页内容数据到视图
 *
 * @param binding 服务网格视图绑定对象
 * @param item 首页接待内容数据项
 */
fun bindContent(binding: ServiceGridBinding, item: HomeReceptionContentData) {
    ImageLoader.loadUrlWithPlaceholder(item.avatar, binding.avatarImage, ColorRes2.avatarPlaceholder)
    binding.priceText.text = item.name
    binding.salesText.text = item.receptionTime

    ImageLoader.loadUrl(item.levelIcon, binding.bannerImage)

    // The label and icon of each status read the same flag, so joinFans true gives the joined text
    // together with fansIconJoined.
    binding.nameText.text = if (item.joinFans) "已加粉" else "未加粉"
    ImageLoader.loadResource(if (item.joinFans) ColorRes2.fansIconJoined else ColorRes2.fansIconNotJoined, binding.badgeImage)

    binding.ratingText.text = if (item.wxFocus) "已关注" else "未关注"
    ImageLoader.loadResource(if (item.wxFocus) ColorRes2.wxIconFocused else ColorRes2.wxIconNotFocused, binding.logoImage)

    binding.tagLayout.setOnClickListener { openMemberDetail(binding, item) }
}

private fun openMemberDetail(binding: ServiceGridBinding, item: HomeReceptionContentData) {
    PageRouter.openUrl(
        binding.tagLayout.context,
        "app/memberDetail?tel=${item.mobile}&searchStatus=1"
    )
}
