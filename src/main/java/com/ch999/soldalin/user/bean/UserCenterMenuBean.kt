/*
 * Describes one menu row whose display flags default to arrow and bottom line shown, top line and
 * new-version mark hidden, and whose secondary constructors override those flags.
 */
package com.ch999.soldalin.user.bean

/**
 *描述 个人中心 菜单区域
 **/
class UserCenterMenuBean(
    //标题
    var title: String?,
    //icon
    var resId: Int,
    //链接
    var link: String?,
) {
    //是否显示箭头
    var hasArrow: Boolean = true

    //底部线条
    var hasBottomLine: Boolean = true

    constructor(title: String?, resId: Int, link: String?, hasTopLine: Boolean) : this(
        title,
        resId,
        link
    ) {
        // Runs after all property initializers, so it overrides the false default of hasTopLine.
        this.hasTopLine = hasTopLine
    }

    //副标题
    var subTitle: String? = null

    //是否有最新版本
    var hasNewVersion: Boolean = false

    //是否有最顶端的线
    var hasTopLine: Boolean = false

    /**
     * Chains through the four-argument constructor, which sets hasTopLine before the other flags
     * are assigned here.
     */
    constructor(
        title: String?,
        resId: Int,
        link: String?,
        subTitle: String?,
        hasNewVersion: Boolean,
        hasArrow: Boolean,
        hasTopLine: Boolean,
        hasBottomLine: Boolean
    ) : this(title, resId, link, hasTopLine) {
        this.subTitle = subTitle
        this.hasNewVersion = hasNewVersion
        this.hasArrow = hasArrow
        this.hasBottomLine = hasBottomLine
    }

}
