package com.ch999.soldalin.base.albeDor.model.data

import com.ch999.lib.statistics.albedor.model.data.IAlbeDorViewCount

/**
 * @Description 九寻页面内容模块浏览数据
 */
data class SoldalinAlbeDorViewCountData(
    override val count: String?,
    override val url: String?
): IAlbeDorViewCount
