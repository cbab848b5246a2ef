package com.ch999.soldalin.base.albeDor.model.data

import com.ch999.lib.statistics.albedor.model.data.IAlbeDorPageConfig

/**
 * @Description 九寻页面数据
 */
data class SoldalinAlbeDorPageConfigData(
    override val pageId: String?,
    override val showViewRecord: Boolean,
    override val path: String?
): IAlbeDorPageConfig
